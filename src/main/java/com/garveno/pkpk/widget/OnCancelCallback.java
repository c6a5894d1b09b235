package com.garveno.pkpk.widget;

public interface OnCancelCallback {

	void onCancel();
	
}
