/*
 * One-method callback with no arguments, signalling that recording was reset.
 */
package com.garveno.pkpk.widget;

public interface OnRecordResetListener {

	void onRecordReset();
	
}
