/*
 * Binds one upgradeable game to a row. It looks up the game's download task, derives the row tag
 * key, and hands the game to a GameDownloadController that drives the button, status text and
 * progress bar. It then chooses between a download-status row and a version-and-size row. The
 * fragment supplies both the download helper and the activity used for package lookups.
 */
package com.garveno.sjxyx.app.personal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStatus;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.AppInfo;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.pkpk.widget.GameDownloadController;
import com.garveno.sjxyx.R;

class UpgradeViewHolder extends ViewHolderBase<Game> {

    View statusView;
    GameDownloadController downloadController;
    View infoView;
    ImageView thumbView;
    TextView nameView;
    TextView versionView;
    TextView sizeView;
    TextView statusTextView;
    ProgressBar progressBar;
    Button actionButton;
    final UpgradeFragment fragment;

    public UpgradeViewHolder(UpgradeFragment fragment, View view) {
        super(view);
        this.statusView = this.findView(R.id.vStatus);
        this.infoView = this.findView(R.id.vInfo);
        this.thumbView = this.findView(R.id.ivThumb);
        this.nameView = this.findView(R.id.tvName);
        this.versionView = this.findView(R.id.tvVersion);
        this.sizeView = this.findView(R.id.tvSize);
        this.statusTextView = this.findView(R.id.tvStatus);
        this.progressBar = this.findView(R.id.progress);
        this.actionButton = this.findView(R.id.btn_action);
        this.fragment = fragment;
        this.downloadController = new GameDownloadController(this.fragment.activity, this.actionButton, this.statusTextView, this.progressBar);
    }

    @Override
    public void bind(Game game) {
        // An existing task's key takes priority; otherwise a key is built from the game id and
        // version code when the game has APK URLs; otherwise the key stays null.
        String key = null;
        DownloadTask downloadTask = this.fragment.downloadHelper.findByGame(game);
        if (downloadTask != null) {
            key = downloadTask.key;
        } else if (!$.isEmpty(game.getApkUrls())) {
            key = GameDownloadManager.makeKey(game.getGameId(), game.getVersionCode());
        }

        String packageName = game.packageName;
        this.itemView.setTag(key);
        this.downloadController.bindGame(game);
        // A running (not yet finished) download shows the status row instead of the version info
        infoBlock:
        {
            // A task whose download info is missing or not successful counts as in progress and
            // shows the status row. A finished task, or no task at all, falls through to the
            // version row.
            if (downloadTask != null) {
                DownloadInfo downloadInfo = this.fragment.downloadHelper.getDownloadInfo(downloadTask.downloadId);
                if (downloadInfo == null || !DownloadStatus.isStatusSuccess(downloadInfo.status)) {
                    this.statusView.setVisibility(View.VISIBLE);
                    this.infoView.setVisibility(View.GONE);
                    break infoBlock;
                }
            }

            this.statusView.setVisibility(View.GONE);
            this.infoView.setVisibility(View.VISIBLE);
            AppInfo appInfo = UpgradeNotifier.getAppInfo(packageName);
            // Without installed-app info the version shows 1.0. With it, an installed 2.1 and
            // game.versions 2.3 give "2.1 -> 2.3".
            String versionText = "1.0";
            if (appInfo != null) {
                versionText = appInfo.versionName + " -> " + game.versions;
            }

            this.versionView.setText(versionText);
            // The size is packageSize followed by M, placed after a fixed label.
            this.sizeView.setText("大小：" + game.packageSize + "M");
        }

        // getApplicationIcon throws when the package is not installed; the stack trace is printed
        // and the thumbnail is left unchanged.
        try {
            Drawable icon = this.fragment.activity.getPackageManager().getApplicationIcon(packageName);
            this.thumbView.setImageDrawable(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.nameView.setText(game.gameName);
    }
}
