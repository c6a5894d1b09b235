package com.garveno.pkpk.widget;

/**
 * LoadMoreTask calls this when the list has scrolled to its end, if a listener is set.
 */
public interface OnLoadMoreListener {

	void onLoadMore();
	
}
