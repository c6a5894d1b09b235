/*
 * Binds one game row. It looks up an existing download task for the game and tags the row with a
 * download key so RankingFragment.refreshItem can find it. It hands the game to
 * GameDownloadController, which drives the action button, status text and progress bar. It then
 * shows either the info panel (rating, size and downloads, icon, title) or the status panel (icon
 * and title only).
 */
package com.garveno.sjxyx.app.f;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStatus;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.GameDownloadController;
import com.garveno.sjxyx.R;

class RankingViewHolder extends ViewHolderBase<Game> {
	final RankingFragment owner;
	View statusView;
	View infoView;
	ImageView thumbView;
	TextView titleView;
	TextView countView;
	RatingBar ratingBar;
	TextView statusText;
	ProgressBar progressBar;
	Button actionButton;
	GameDownloadController downloadStatus;

	public RankingViewHolder(RankingFragment owner, View view) {
		super(view);
		this.owner = owner;
		statusView = findView(R.id.vStatus);
		infoView = findView(R.id.vInfo);
		thumbView = findView(R.id.iv_thumb);
		titleView = findView(R.id.tv_title);
		countView = findView(R.id.tv_count);
		ratingBar = findView(R.id.rt_score);
		// Ratings are set directly as progress, so a rating of 80 fills four fifths of the bar.
		ratingBar.setMax(100);
		statusText = findView(R.id.tvStatus);
		progressBar = findView(R.id.progress);
		actionButton = findView(R.id.btn_action);
		downloadStatus = new GameDownloadController(owner.activity, actionButton, statusText, progressBar);
	}

	@Override
	public void bind(final Game item) {
		DownloadTask task = RankingFragment.downloadManager.findByGame(item);
		// The key is an existing task's key. Otherwise it is built from game id and version code
		// when the game has apk urls, or it stays null so no download event matches this row.
		String key = null;
		if (task != null) {
			key = task.key;
		} else if (!$.isEmpty(item.getApkUrls())) {
			key = GameDownloadManager.makeKey(item.getGameId(), item.getVersionCode());
		}
		// Set even when null, so a view bound again for another game drops the earlier key.
		itemView.setTag(key);
		downloadStatus.bindGame(item);
		// a task whose download is missing or not in that state shows the status row
		boolean showInfo = true;
		if (task != null) {
			DownloadInfo downloadInfo = RankingFragment.downloadManager.getDownloadInfo(task.downloadId);
			if (downloadInfo == null || !DownloadStatus.isStatusSuccess(downloadInfo.status)) {
				showInfo = false;
			}
		}

		if (showInfo) {
			statusView.setVisibility(View.GONE);
			infoView.setVisibility(View.VISIBLE);
			ratingBar.setProgress(item.getRating());
			// Joins size and download count with a slash, followed by a fixed suffix.
			String countContent = item.getSize() + "/" + item.downloads + "次下载";
			countView.setText(countContent);
			RankingFragment.showThumb(item.getIcoUrl(), thumbView);
			titleView.setText(item.getGameName());
			return;
		}

		// The status panel keeps the icon and title; button, status text and progress are left to
		// the controller bound above.
		statusView.setVisibility(View.VISIBLE);
		infoView.setVisibility(View.GONE);
		RankingFragment.showThumb(item.getIcoUrl(), thumbView);
		titleView.setText(item.getGameName());
	}
}
