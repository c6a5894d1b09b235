package com.garveno.sjxyx.app;

public interface OnPageSelectedListener {

	/**
	 * Receives the position of the selected page.
	 */
	void updateDownloadIcon(int position);

}
