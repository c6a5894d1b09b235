/*
 * Handles a tap on one download link button. The link comes from the button's tag: a ZIP or APK
 * link goes to the dialog's listener, and any other link opens a web download page. The dialog is
 * dismissed in every case.
 */
package com.garveno.sjxyx.app;

import android.view.View;

import com.garveno.pkpk.model.GameUrl;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

class UrlClickListener implements View.OnClickListener {
	final DownloadDialogFragment downloadDialog;

	UrlClickListener(DownloadDialogFragment downloadDialog) {
		this.downloadDialog = downloadDialog;
	}

	@Override
	public void onClick(View v) {
		GameUrl url = (GameUrl) v.getTag();
		String link = url.url;
		
		// ZIP is checked before APK, so a link that both helpers accept is treated as a ZIP.
		if ($.isZip(link)) {
			downloadDialog.listener.onZipSelected(link);
		} else if ($.isApk(link)) {
			downloadDialog.listener.onApkSelected(link);
		} else { // 网页连接，仅用于下载页面。
			// Every occurrence of the baiduyun string resource is removed from the button title,
			// and the rest becomes the page title.
			String title = url.title.replace(downloadDialog.getString(R.string.baiduyun), "");
			downloadDialog.startDownloadPage(title, link);
		}
		downloadDialog.dismiss();
	}
}
