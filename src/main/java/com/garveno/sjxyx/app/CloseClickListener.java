/*
 * Click handler that dismisses the download dialog it was built with. The dialog creates it and
 * attaches it to its close icon.
 */
package com.garveno.sjxyx.app;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final DownloadDialogFragment downloadDialog;

	CloseClickListener(DownloadDialogFragment downloadDialog) {
		this.downloadDialog = downloadDialog;
	}

	@Override
	public void onClick(View v) {
		downloadDialog.dismiss();
	}
}
