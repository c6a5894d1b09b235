/*
 * One-method callback with no arguments, signalling that a recording completed.
 */
package com.garveno.pkpk.widget;

public interface OnRecordCompletedListener {

	void onRecordCompleted();
	
}
