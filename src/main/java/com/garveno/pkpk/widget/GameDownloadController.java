/*
 * Specializes the download button for a Game. bindGame checks that the game has a package name and
 * apk URLs, then shows the state of its existing task or, if there is none, its install state. Its
 * download listener is replaced by an action listener that either starts the game download
 * directly or opens a URL choice dialog, whose selection comes back through GameDownloadListener.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.providers.downloads.DownloadInfo;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.GameUrl;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.app.DownloadDialogFragment;
import com.garveno.sjxyx.app.DownloadDialogListener;

import java.util.List;

public class GameDownloadController extends DownloadButtonController {

	Game game;
	
	private OnClickListener actionListener = new GameActionClickListener(this);
	
	private DownloadDialogListener urlSelectListener = new GameDownloadListener(this);
	
	public GameDownloadController(Context context, Button button,
			View container, TextView titleView, ProgressBar progressBar) {
		super(context, button, container, titleView, progressBar);
	}
	
	public GameDownloadController(Context context, Button button,
			TextView titleView, ProgressBar progressBar) {
		super(context, button, titleView, progressBar);
	}
	
	private void showDownloadDialog(boolean showDataItem) {
		// Outside a FragmentActivity the dialog is not shown and the tap has no effect.
		if (context instanceof FragmentActivity) {
			FragmentActivity activity = (FragmentActivity) context;
			DownloadDialogFragment.show(activity, game, showDataItem, urlSelectListener);
		}
	}
	
	/**
	 * With no package name or apk URLs, the button loses its listener, is disabled and labeled as
	 * coming soon, and bindGame stops there.
	 */
	private boolean refreshAvailability() {
		boolean available = false;
		if ($.isEmpty(game.packageName) || $.isEmpty(game.getApkUrls())) {
			button.setOnClickListener(null);
			button.setText("即将上线");
			button.setEnabled(false);
		} else {
			available = true;
			button.setEnabled(true);
		}
		return available;
	}
	
	/**
	 * Data URLs always open the dialog with the data item. Without them, exactly one apk URL
	 * starts the download directly, several open the dialog without the data item, and none does
	 * nothing.
	 */
	final void onActionClick() {
		List<GameUrl> urls = game.getDataUrls();
		if ($.isEmpty(urls)) {
			urls = game.getApkUrls();
			if (!$.isEmpty(urls)) {
				int size = urls.size();
				if (size == 1) {
					downloadManager.startGameDownload(game);
				} else {
					showDownloadDialog(false);
				}
			}
		} else {
			showDownloadDialog(true);
		}
	}

	@Override
	protected OnClickListener getDownloadListener() {
		return actionListener;
	}
	
	public void bindGame(Game game) {
		this.game = game;
		boolean available = refreshAvailability();
		if (!available) {
			return;
		}

		String pname = game.getComPName();
		DownloadTask task = downloadManager.findByGame(game);
		
		if (task != null) {
			button.setTag(task);
			if (container != null) {
				container.setTag(task);
				container.setOnClickListener(deleteListener);
			}
			DownloadInfo downInfo = null;
			if (task.downloadId > 0) {
				downInfo = downloadManager.getDownloadInfo(task.downloadId);
			}
			updateView(task, downInfo);
		} else {
			updateInstallState(pname, game.getVersionCode());
		}
	}
}
