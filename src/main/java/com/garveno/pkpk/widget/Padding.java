package com.garveno.pkpk.widget;

/**
 * Plain holder with no validation.
 */
class Padding {

	int top;
	
	int bottom;
	
	int left;
	
	int right;
	
}
