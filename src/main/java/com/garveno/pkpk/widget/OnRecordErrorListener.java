/*
 * One-method callback receiving the RecordResult that describes the failed recording.
 */
package com.garveno.pkpk.widget;

import com.garveno.pkpk.util.RecordResult;

public interface OnRecordErrorListener {

	void onRecordError(RecordResult result);
	
}
