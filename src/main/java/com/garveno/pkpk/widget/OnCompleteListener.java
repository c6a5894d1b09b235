package com.garveno.pkpk.widget;

public interface OnCompleteListener {

	void onComplete();
	
}
