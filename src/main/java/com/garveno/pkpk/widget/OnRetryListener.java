/*
 * Callback that CenterLoadingClickListener calls after showing progress when tapped.
 */
package com.garveno.pkpk.widget;

public interface OnRetryListener {

	void onRetry();
	
}
