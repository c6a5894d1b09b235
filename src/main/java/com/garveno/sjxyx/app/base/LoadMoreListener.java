/*
 * Passes the list's load-more request to the fragment's loadPage with its current page number.
 */
package com.garveno.sjxyx.app.base;

import com.garveno.pkpk.widget.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
	final BaseRefreshFragment fragment;

	LoadMoreListener(BaseRefreshFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.loadPage(fragment.page);
	}
}
