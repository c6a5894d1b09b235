package com.garveno.pkpk.widget;

/**
 * LoadMoreTask calls this when it runs, if a listener is set.
 */
public interface OnLoadMoreListener {
	public void onLoadMore();
}
