package com.garveno.pkpk.widget;

public interface OnRefreshListener {

	void onRefresh();
	
}
