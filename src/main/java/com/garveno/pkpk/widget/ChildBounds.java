/*
 * Four package-private int edges, set and read directly with no accessors.
 */
package com.garveno.pkpk.widget;

/**
 * Layout box of one FloatLayout child. Plain holder with no validation.
 */
class ChildBounds {

	int top;
	
	int bottom;
	
	int left;
	
	int right;
	
}
