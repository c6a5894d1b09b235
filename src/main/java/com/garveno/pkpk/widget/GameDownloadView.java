/*
 * A bottom action bar for one game: it shows share and home buttons plus a download button with a
 * progress bar behind it. setGame stores the game and calls refresh, which reads the download
 * manager's task for that game and picks the button's label, background, click listener and
 * progress. While the view is attached, EventBus delivers DownloadInfo and DownloadStateEvent on
 * the main thread, and each one triggers another refresh. So the button tracks download,
 * extraction, install and launch states without being polled.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStateEvent;
import com.android.providers.downloads.DownloadStatus;
import com.android.providers.downloads.util.SpeedFormatter;
import com.garveno.pkpk.download.DownloadStage;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.GameUrl;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.DownloadDialogFragment;
import com.garveno.sjxyx.app.DownloadDialogListener;
import com.garveno.sjxyx.app.MainActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GameDownloadView extends LinearLayout implements View.OnClickListener {

  private ImageView shareButton;
  private ImageView homeButton;
  private ProgressBar progressBar;
  private Button downloadButton;

  Context context;

  /**
   * Stays null until setGame is called, and refresh returns early while it is null.
   */
  Game game;
  GameDownloadManager downloadManager;
  private String shareText;
  /**
   * Recomputed on every refresh from whether the game lists any data URLs.
   */
  private boolean hasDataPack;

  public GameDownloadView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    LayoutInflater.from(context).inflate(R.layout.detail_bottom_layout, this, true);
    initViews();

    downloadManager = GameDownloadManager.getInstance(context);
  }

  /**
   * Field initializers run right after the superclass constructor and before the constructor body,
   * so every listener exists before the layout is inflated and before refresh can assign one.
   */
  private View.OnClickListener launchListener = new GameLaunchClickListener(this);
  private View.OnClickListener downloadListener = new GameDownloadClickListener(this);
  private View.OnClickListener pauseListener = new GamePauseClickListener(this);
  private View.OnClickListener resumeListener = new DownloadStartClickListener(this);
  private View.OnClickListener restartListener = new DownloadRestartClickListener(this);
  protected View.OnClickListener deleteListener = new DownloadRemoveClickListener(this);
  private View.OnClickListener installListener = new DownloadInstallClickListener(this);
  private DownloadDialogListener pickerListener = new ApkUrlCallback(this);

  /**
   * Maps the raw download percent onto the bar. A zip, or a file with no suffix, fills only the
   * first 70 points, so 50 percent gives 35. An apk with a data URL pins the primary bar at 70 and
   * adds 0.3 of the percent on the secondary bar, so 50 gives 85. A plain apk uses the percent as
   * is. Any other suffix returns the percent without touching the bar, and an empty path returns
   * 0.
   */
  private int updateProgress(ProgressBar progress, DownloadTask task, DownloadInfo info, final int percent) {
    int result = percent;
    String filename = info.filePath;
    if ($.isEmpty(filename)) {
      result = 0;
    } else {
      String subfix = $.getSubfix(filename);
      boolean isZip = subfix == null || subfix.equalsIgnoreCase("zip");
      if (isZip) {
        result = (int) (0.7f * percent);
        progress.setProgress(result);
      } else if (subfix.equals("apk")) {
        if (task.dataUrl != null) {
          result = (int) (70 + 0.3f * percent);
          progress.setProgress(70);
          progress.setSecondaryProgress(result);
        } else {
          progress.setProgress(result);
        }
      }
    }
    return result;
  }

  /**
   * Any status not listed keeps the default label set on the first line.
   */
  private String getStatusText(int status) {
    String text = "继续";
    switch (status) {
      case DownloadStatus.STATUS_QUEUED_FOR_WIFI:
        text = "含数据包,请使用WIFI";
    		break;
      case DownloadStatus.STATUS_WAITING_FOR_NETWORK:
        text = "等待网络连接";
    		break;
      case DownloadStatus.STATUS_WAITING_TO_RETRY:
        text = "等待重试";
    		break;
    }
    return text;
  }

  /**
   * This overload is for in-progress states: a transparent background with the progress bar
   * visible behind the text. The three-argument overload uses a coloured background, hides the bar
   * and falls back to the 下载 label when the text is empty.
   */
  private void setButton(View.OnClickListener listener, String text) {
    downloadButton.setBackgroundResource(R.drawable.btn_transparent);
    downloadButton.setOnClickListener(listener);
    downloadButton.setText(text);
    progressBar.setVisibility(View.VISIBLE);
  }

  private void setButton(View.OnClickListener listener, String text, int drawable) {
    downloadButton.setOnClickListener(listener);
    downloadButton.setBackgroundResource(drawable);
    if (TextUtils.isEmpty(text)) {
      text = "下载";
    }
    downloadButton.setText(text);
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Download info is looked up only for a positive id. Without info the button falls back to a
   * green button wired to the download listener.
   */
  private void updateButton(DownloadTask task) {
    DownloadInfo info = null;
    if (task.downloadId > 0) {
      info = downloadManager.getDownloadInfo(task.downloadId);
    }

    if (info == null) {
      setButton(downloadListener, "安装", R.drawable.btn_green);
      return;
    }

    int percent;
    // Guarded so a zero totalBytes never divides. The multiply is done in long by 100L before dividing.
    if (info.totalBytes > 0) {
      // For example, 512 of 2048 bytes gives 51200 / 2048 = 25 before updateProgress scales it.
      percent = updateProgress(progressBar, task, info, (int) (info.currentBytes * 100L / info.totalBytes));
    } else {
      percent = 0;
    }
        // Not an error status
    if (!DownloadStatus.isStatusError(info.status)) {
      switch (info.status) {
        case DownloadStatus.STATUS_PENDING:
          setButton(pauseListener, "等待下载");
          break;
        case DownloadStatus.STATUS_RUNNING:
          // A null speed is formatted as 0 bytes per second. The percent shown is the scaled value
          // from updateProgress, not the raw ratio.
          String speed = SpeedFormatter.format(info.speed != null ? info.speed.bytesPerSecond : 0L) + "    " + percent + "%";
          setButton(pauseListener, speed);
    		  break;
        case DownloadStatus.STATUS_SUCCESS:
          String filename = info.filePath;
          if ($.isEmpty(filename)) {
            setButton(resumeListener, "安装", R.drawable.btn_green);
          } else {
            String subfix = $.getSubfix(filename);
            boolean isZip = subfix == null || subfix.equalsIgnoreCase("zip");
            // A zip, or a non-zip whose task still reports downloading, shows extraction progress
            // from task.progress. The null listener makes taps do nothing meanwhile.
            boolean needUnzip = !isZip && task.downloading;
            if (isZip || needUnzip) {
              setButton(null, "解压数据包" + task.progress + "%");
            } else {
              if (subfix.equals("apk")) {
                downloadButton.setOnClickListener(installListener);
                setButton(installListener, "安装", R.drawable.btn_green);
              } else { // not an apk
                downloadButton.setOnClickListener(downloadListener);
                setButton(installListener, "下载失败，点击重试", R.drawable.btn_green);
              }
            }
          }
      		break;
        default:
          String status = getStatusText(info.status);
          setButton(resumeListener, status);
          break;
      }
    } else {
      // 489 gets restartListener, every other error status gets resumeListener.
      OnClickListener clickListener = info.status == DownloadStatus.STATUS_CANNOT_RESUME ?
          restartListener : resumeListener;
      String text;
      if (info.status != DownloadStatus.STATUS_CANNOT_RESUME && info.status != DownloadStatus.STATUS_FILE_ERROR) {
        text = DownloadStatus.getErrorText(info.status);
        // The retry hint is appended only to texts shorter than 10 characters.
        if (text.length() < 10) {
          text += "，点击重试";
        }
      } else {
        // For 489 and 492 the text comes from the info object instead of getErrorText.
        text = info.errorMessage;
      }
      setButton(clickListener, text, R.drawable.btn_green);
    }
  }

  /**
   * Does nothing unless the view's context is a FragmentActivity, because the dialog needs one to
   * be shown.
   */
  private void openPicker(boolean hasDataPack) {
    if (context instanceof FragmentActivity) {
      FragmentActivity activity = (FragmentActivity) context;
      DownloadDialogFragment.show(activity, game, hasDataPack, pickerListener);
    }
  }

  /**
   * Blocks the button when the game has no package name or no apk URLs. A false result makes
   * refresh stop before any task lookup.
   */
  private boolean checkEnabled() {
    if ($.isEmpty(game.packageName) || $.isEmpty(game.getApkUrls())) {
      downloadButton.setOnClickListener(null);
      downloadButton.setText("即将上线");
      downloadButton.setEnabled(false);
      return false;
    } else {
      downloadButton.setEnabled(true);
      return true;
    }
  }

  /**
   * Without data URLs, a single apk URL starts the download directly, several open the picker, and
   * an empty list does nothing. With data URLs the picker always opens, flagged as having a data
   * pack.
   */
  final void onDownloadClick() {
    if ($.isEmpty(game.getDataUrls())) {
      List<GameUrl> apkUrls = game.getApkUrls();
      if (!$.isEmpty(apkUrls)) {
        if (apkUrls.size() == 1) {
          downloadManager.startGameDownload(game);
        } else {
          openPicker(false);
        }
      }
    } else {
      openPicker(true);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with the unregister in onDetachedFromWindow, so events reach this view only while it
    // is attached.
    EventBus.getDefault().register(this);
  }
  private void initViews() {
    shareButton = (ImageView) findViewById(R.id.share);
    homeButton = (ImageView) findViewById(R.id.home);
    downloadButton = (Button) findViewById(R.id.download_btn);
    // The tag starts as the download stage. refresh later replaces it with the task, and
    // updateInstallState with the package name.
    downloadButton.setTag(DownloadStage.DOWNLOAD);
    progressBar = (ProgressBar) findViewById(R.id.download_progress);
    progressBar.setMax(100);

    shareButton.setOnClickListener(this);
    homeButton.setOnClickListener(this);
    downloadButton.setOnClickListener(this);
  }

  /**
   * Order matters: the null-game check comes first, checkEnabled can stop the rest, and only then
   * is a task looked up. No task means the install state decides the button.
   */
  public void refresh() {
    if (game == null) {
      return;
    }

    if (!checkEnabled()) {
      return;
    }

    hasDataPack = !$.isEmpty(game.getDataUrls());

    DownloadTask task = downloadManager.findByGame(game);

    if (task == null) {
      updateInstallState();
    } else {
      downloadButton.setTag(task);
      updateButton(task);
    }
  }

  /**
   * Simulates a tap only when no task exists yet, so the currently assigned listener runs.
   */
  public void startDownloadIfNeeded() {
    if (downloadManager.findByGame(game) == null) {
      downloadButton.performClick();
    }
  }

  /**
   * Upgradability is checked before installation, so an upgradable game shows 升级 rather than 启动.
   * The return value is true only when the button shows upgrade or launch.
   */
  private boolean updateInstallState() {
    String packageName = game.packageName;

    int version = game.getVersionCode();
    if (UpgradeNotifier.isUpgradable(packageName, version)) {
      setButton(downloadListener, "升级", R.drawable.btn_yellow);
      return true;
    }

    if (UpgradeNotifier.isVersionInstalled(packageName, version)) {
      downloadButton.setTag(packageName);
      setButton(launchListener, "启动", R.drawable.btn_blue);
      return true;
    } else {
      setButton(downloadListener, "下载", R.drawable.btn_green);
      // Clears progress left over from an earlier task so the plain download button shows an empty
      // bar.
      if (progressBar.getProgress() > 0) {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
      }
    }
    return false;
  }

  @Override
  protected void onDetachedFromWindow() {
    EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }

  /**
   * The onEventMainThread name makes EventBus call this on the main thread, so refresh can touch
   * views directly.
   */
  public void onEventMainThread(DownloadInfo info) {
    this.refresh();
  }

  public void onEventMainThread(DownloadStateEvent event) {
    this.refresh();
  }

  /**
   * Shows a short toast as a side effect whenever it reports the network as unavailable.
   */
  protected boolean isNetworkUnavailable() {
    if (!$.isNetworkAvailable(context)) {
      $.toastS(context, R.string.network_unavailable);
      return true;
    }
    return false;
  }

  public void setGame(Game game) {
    this.game = game;
    refresh();
  }

  @Override
  public void onClick(View v) {
    // Only the share and home ids act here. The download button starts with this listener, but
    // refresh replaces it.
    switch (v.getId()) {
      case R.id.share:
        if (game != null) {
          try {
            $.share(context, game.gameName, shareText);
          } catch (Exception e) {
            try {
              $.share(context, game.gameName, shareText);
            } catch (Exception e2) {
            }
          }
        }
        break;

      case R.id.home:
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        break;

      default:
        break;
    }
  }

  /**
   * Text passed along when share is tapped. It stays null until this is called.
   */
  public void setShare(String shareText) {
    this.shareText = shareText;
  }
}
