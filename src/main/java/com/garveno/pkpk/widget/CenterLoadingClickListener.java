package com.garveno.pkpk.widget;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Taps do nothing without a retry listener. Progress is shown before onRefresh, so the callback can
 * replace it.
 */
class CenterLoadingClickListener implements OnClickListener {

	final CenterLoadingLayout layout;

	CenterLoadingClickListener(CenterLoadingLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.retryListener != null) {
			layout.showProgress();
			layout.retryListener.onRetry();
		}
	}

}
