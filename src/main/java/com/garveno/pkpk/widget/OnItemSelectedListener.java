package com.garveno.pkpk.widget;

import com.garveno.pkpk.util.RecordResult;

public interface OnItemSelectedListener {

	void onItemSelected(RecordResult result);
	
}
