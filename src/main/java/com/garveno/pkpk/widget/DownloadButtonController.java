/*
 * Drives a download button, its status text, progress bar and optional container from a
 * DownloadTask and the DownloadInfo that GameDownloadManager reports. bindTask tags the views with
 * the task and calls updateView, which picks the status text, button label and click listener from
 * the download status. updateInstallState covers the case with no task, choosing upgrade, launch
 * or download. The listener objects hold this controller and call back into its package-private
 * download methods, which forward to the shared manager.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStatus;
import com.android.providers.downloads.util.SpeedFormatter;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.R;

public class DownloadButtonController {

	protected Button button;
	protected TextView statusView;
	protected View container;
	protected ProgressBar progressBar;
	protected Context context;
	protected GameDownloadManager downloadManager;
	
	/**
	 * Each listener is built once per controller and holds this controller; setButton swaps them
	 * onto the button as the state changes.
	 */
	private OnClickListener launchListener = new AppLaunchClickListener(this);
	
	private OnClickListener downloadListener = new StartDownloadClickListener(this);
	
	private OnClickListener pauseListener = new PauseClickListener(this);
	
	private OnClickListener resumeListener = new ResumeClickListener(this);
	
	private OnClickListener restartListener = new RestartClickListener(this);

	protected OnClickListener deleteListener = new RemoveClickListener(this);
	
	private OnClickListener installListener = new InstallClickListener(this);

	public DownloadButtonController(Context context, Button button,
			View container, TextView statusView, ProgressBar progressBar) {
		this.context = context;
		this.button = button;
		this.container = container;
		this.statusView = statusView;
		this.progressBar = progressBar;
		this.downloadManager = GameDownloadManager.getInstance(context);
	}
	
	/**
	 * Leaves container null, and every container use below checks for null first.
	 */
	public DownloadButtonController(Context context, Button button,
			TextView statusView, ProgressBar progressBar) {
		this.context = context;
		this.button = button;
		this.statusView = statusView;
		this.progressBar = progressBar;
		this.downloadManager = GameDownloadManager.getInstance(context);
	}

	/**
	 * Maps the raw percent onto the bar by file type and returns the percent to show. A zip or
	 * extensionless file fills the first 70%, so 50 becomes 35. An apk whose task has a dataUrl
	 * keeps the primary bar at 70 and maps into the last 30% on the secondary bar, so 50 becomes
	 * 85. A plain apk uses the percent as is. Other extensions return it unchanged without
	 * touching the bar, and an empty path returns 0.
	 */
	private int scaleProgress(ProgressBar progressBar, DownloadTask task,
			DownloadInfo info, int progress) {
		String localPath = info.filePath;
		boolean noFile = $.isEmpty(localPath);
		if (noFile) {
			progress = 0;
		} else {
			String ext = $.getSubfix(localPath);
			if ((ext == null) || ext.equalsIgnoreCase("zip")) {
				// The compound assignment truncates back to int, so 99 becomes 69.
				progress *= 0.7F;
				progressBar.setProgress(progress);
			} else if (ext.equals("apk")) {
				if (task.dataUrl != null) {
					progress = (int) (70.0F + 0.3F * progress);
					progressBar.setProgress(70);
					progressBar.setSecondaryProgress(progress);
				} else {
					if (progressBar.getSecondaryProgress() > 0) {
						progressBar.setSecondaryProgress(0);
					}
					progressBar.setProgress(progress);
				}
			}
		}

		return progress;
	}
	
	private void setButton(OnClickListener l, int textRes, int backgroundRes) {
		button.setOnClickListener(l);
		button.setText(textRes);
		button.setBackgroundResource(backgroundRes);
	}
	
	final void startDownload(DownloadTask task) {
		downloadManager.startDownload(task);
	}

	final void pauseDownload(DownloadTask task) {
		downloadManager.pauseTasks(task);
	}

	final void resumeDownload(DownloadTask task) {
		downloadManager.resumeTasks(task);
	}

	final void openDownload(DownloadTask task) {
		downloadManager.openTask(task);
	}

	final void deleteDownload(DownloadTask task) {
		downloadManager.deleteTasks(task);
	}

	final void restartDownload(DownloadTask task) {
		downloadManager.restartTasks(task);
	}
	
	/**
	 * Subclasses override this hook; every download, retry and upgrade state in this class takes
	 * its listener from here, not from the field.
	 */
	protected OnClickListener getDownloadListener() {
		return downloadListener;
	}
	
	/**
	 * Binds the task to the button and container and refreshes them from
	 * the task's download info, if it has one.
	 */
	public void bindTask(DownloadTask task) {
		DownloadInfo downInfo = null;
		// Info is looked up only for a registered download id; otherwise updateView gets null and
		// shows the start-download state.
		if (task.downloadId > 0) {
			downInfo = downloadManager.getDownloadInfo(task.downloadId);
		}
		if (container != null) {
			container.setTag(task);
			container.setOnClickListener(deleteListener);
		}
		// The listeners read the task back from the view tag, so it must be set before the user
		// can click.
		button.setTag(task);
		updateView(task, downInfo);
	}
	
	/**
	 * Takes one of three paths: an error status offers retry, a non-error status is switched on
	 * (success, pending, running, anything else shown as paused), and missing info sets only the
	 * start-download listener. resId is written to the button after the switch; in every branch
	 * here it matches the text that setButton set.
	 */
	protected void updateView(DownloadTask task, final DownloadInfo downInfo) {
		String status = "";
		int resId = R.string.install;
		int progress = 0;
		if (downInfo != null) {
			long max = downInfo.totalBytes;
			if (max > 0) {
				// The percent is computed in long arithmetic before the int cast, so 512 of 2048
				// bytes gives 25.
				int cur = (int) (downInfo.currentBytes * 100 / max);
				progress = scaleProgress(progressBar, task, downInfo, cur);
			}
			
			if (DownloadStatus.isStatusError(downInfo.status)) {
				// Restart from scratch when the download cannot resume or nothing was received;
				// otherwise resume keeps the bytes already fetched.
				if (downInfo.status == DownloadStatus.STATUS_CANNOT_RESUME || downInfo.currentBytes <= 0) {
					setButton(restartListener, R.string.retry, R.drawable.btn_inset_green);
				} else {
					setButton(resumeListener, R.string.retry, R.drawable.btn_inset_green);
				}
				if (downInfo.status == DownloadStatus.STATUS_CANNOT_RESUME
						|| downInfo.status == DownloadStatus.STATUS_FILE_ERROR) {
					status = downInfo.errorMessage;
				} else {
					status = DownloadStatus.getErrorText(downInfo.status);
				}
				resId = R.string.retry;
			} else {
				long speed = 0;
				String localPath;
				switch (downInfo.status) {
				case DownloadStatus.STATUS_SUCCESS:
					localPath = downInfo.filePath;
					boolean isReady = $.isEmpty(localPath);
					String ext;
					if (isReady) {
						status = "文件不存在";
						resId = R.string.install;
						setButton(resumeListener, R.string.install, R.drawable.btn_inset_green);						
					} else {
						ext = $.getSubfix(localPath);
						// zip archives and files without an extension are still being unpacked
						isReady = (ext == null) || ext.equalsIgnoreCase("zip");
						if (isReady) {
							status = "正在解压";
							resId = R.string.install;
							setButton(null, R.string.install, R.drawable.btn_inset_green);
						} else {
							if (ext.equals("apk")) {
								status = "下载完成    " + progress + "%";
								resId = R.string.install;
								setButton(installListener, R.string.install, R.drawable.btn_inset_green);
							} else {
								status = "未知文件";
								resId = R.string.retry;
								setButton(getDownloadListener(), R.string.retry, R.drawable.btn_inset_green);
							}
						}
				}
					break;
				case DownloadStatus.STATUS_PENDING:
					status = "等待下载";
					resId = R.string.pause;
					setButton(pauseListener, R.string.pause, R.drawable.btn_inset_green);
					break;
				case DownloadStatus.STATUS_RUNNING:
					speed = downInfo.speed != null ? downInfo.speed.bytesPerSecond : 0;
					status = SpeedFormatter.format(speed) + "    " + progress + "%";
					resId = R.string.pause;
					setButton(pauseListener, R.string.pause, R.drawable.btn_inset_green);
					break;
				default:
					status = "已暂停";
					resId = R.string.resume;
					setButton(resumeListener, R.string.resume, R.drawable.btn_inset_green);
				}
			}
		} else {
			// With no info only the listener changes; the status is cleared and the text comes
			// from the default resId.
			button.setOnClickListener(getDownloadListener());
		}

		statusView.setText(status);
		button.setText(resId);
		if (container != null) {
			container.setVisibility(View.GONE);
		}

		// Clears the bar when no progress was derived, as when totalBytes is 0 or there is no
		// info.
		if (progress <= 0) {
			progressBar.setProgress(0);
		}
	}

	/**
	 * Used when no download task exists. Returns true when an upgrade or launch button is shown
	 * and false for the plain download state, which also clears both bar values if the primary one
	 * is above 0.
	 */
	protected boolean updateInstallState(String pName, int versionCode) {
		boolean isVisible = false;
		if (UpgradeNotifier.isUpgradable(pName, versionCode)) {
			setButton(getDownloadListener(), R.string.upgrade, R.drawable.btn_inset_yellow);
			isVisible = true;
		} else {
			if (UpgradeNotifier.isVersionInstalled(pName, versionCode)) {
				// Replaces the task tag with the package name that AppLaunchClickListener reads.
				button.setTag(pName);
				setButton(launchListener, R.string.launch, R.drawable.btn_inset_blue);
				isVisible = true;
			} else {
				setButton(getDownloadListener(), R.string.download, R.drawable.btn_inset_green);
				if (progressBar.getProgress() > 0) {
					progressBar.setProgress(0);
					progressBar.setSecondaryProgress(0);
				}
			}
		}
		
		return isVisible;
	}
	
	/**
	 * Shows a toast and returns true when the network is down; the start and resume listeners
	 * check this before doing anything.
	 */
	protected boolean isNetworkUnavailable() {
		boolean unavailable = false;
		if (!$.isNetworkAvailable(context)) {
			$.toastS(context, R.string.network_unavailable);
			unavailable = true;
		}
		return unavailable;
	}
}
