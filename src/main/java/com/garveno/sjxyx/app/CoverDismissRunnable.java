/*
 * Timed task that closes the cover dialog when it fires, but only if the dialog exists, its
 * activity is set and the dialog is still showing.
 */
package com.garveno.sjxyx.app;

class CoverDismissRunnable implements Runnable {
	final CoverDialog coverDialog;

	CoverDismissRunnable(CoverDialog coverDialog) {
		this.coverDialog = coverDialog;
	}

	@Override
	public void run() {
		if (null != coverDialog.dialog && null != coverDialog.activity
				&& coverDialog.dialog.isShowing()) {
			coverDialog.dismissDialog();
		}
	}
}
