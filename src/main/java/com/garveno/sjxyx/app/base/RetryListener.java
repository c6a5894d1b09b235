/*
 * Bridges the loading layout's retry callback to the fragment's onRetry, which subclasses
 * override.
 */
package com.garveno.sjxyx.app.base;

import com.garveno.pkpk.widget.OnRetryListener;

class RetryListener implements OnRetryListener {
	final BaseFragment fragment;

	RetryListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.onRetry();
	}
}
