package com.garveno.sjxyx.app.base;

import com.garveno.pkpk.widget.OnRefreshListener;

/**
 * Forwards the loading layout's retry to the fragment's onRetry, which is empty unless overridden.
 */
class RetryListener implements OnRefreshListener {
	final BaseFragment fragment;

	RetryListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.onRetry();
	}
}
