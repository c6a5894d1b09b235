package com.garveno.sjxyx.app.base;

import com.garveno.pkpk.widget.OnRetryListener;

class LoadMoreListener implements OnRetryListener {
	final BaseRefreshFragment fragment;

	LoadMoreListener(BaseRefreshFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		// Asks for whatever page the fragment holds. Moving page forward is up to the fragment.
		fragment.loadPage(fragment.page);
	}
}
