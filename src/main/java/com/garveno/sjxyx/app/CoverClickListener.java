/*
 * Click handler that closes the cover dialog early when the cover image is tapped, through the
 * dialog's exception-guarded dismiss.
 */
package com.garveno.sjxyx.app;

import android.view.View;

class CoverClickListener implements View.OnClickListener {
	final CoverDialog coverDialog;

	CoverClickListener(CoverDialog coverDialog) {
		this.coverDialog = coverDialog;
	}

	@Override
	public void onClick(View v) {
		coverDialog.dismissDialog();
	}
}
