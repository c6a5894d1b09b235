/*
 * Turns the URL chosen in the download dialog into a task for the controller's game and hands it
 * to the manager.
 */
package com.garveno.pkpk.widget;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.sjxyx.app.DownloadDialogListener;

class GameDownloadListener implements DownloadDialogListener {

	final GameDownloadController owner;
	
	GameDownloadListener(GameDownloadController controller) {
		this.owner = controller;
	}

	@Override
	public void onApkSelected(String downUrl) {
		DownloadTask task = GameDownloadManager.createTask(
				owner.game, downUrl, null);
		owner.downloadManager.startDownload(task);
	}

	@Override
	public void onZipSelected(String downUrl) {
		// Pairs the chosen data URL with the first apk URL; get(0) throws if the game has no apk
		// URLs.
		String apkUrl = owner.game.getApkUrls().get(0).url;
		DownloadTask task = GameDownloadManager.createTask(
				owner.game, apkUrl, downUrl);
		owner.downloadManager.startUpdate(task);
	}
}
