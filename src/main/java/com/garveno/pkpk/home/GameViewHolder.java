/*
 * Binds a Game to a list row in one of two modes. bind looks the game up in GameDownloadManager.
 * If the game has a download task whose record is missing or not yet successful, the row shows the
 * status panel; otherwise it shows the info panel with rating and size. The row view's tag gets a
 * download key, and GameDownloadController takes over the action button, delete view, status text
 * and progress bar for the bound game.
 */
package com.garveno.pkpk.home;

import android.content.Context;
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
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.GameDownloadController;
import com.garveno.sjxyx.R;

public class GameViewHolder extends ViewHolderBase<Game> {

    Context context;

    View statusView;
    View infoView;
    ImageView iconView;
    TextView nameView, sizeView, introView, statusText;
    RatingBar ratingBar;
    Button actionButton;
    View deleteView;
    ProgressBar progressBar;

    GameDownloadManager downloadManager;
    GameDownloadController buttonController;

    public GameViewHolder(Context _context, View itemView) {
        super(itemView);

        context = _context;

        statusView = findView(R.id.vStatus);
        infoView = findView(R.id.vInfo);
        iconView = findView(R.id.iv_thumb);
        nameView = findView(R.id.tv_game_name);
        ratingBar = findView(R.id.rt_score);
        // Rating is set as raw progress, so game ratings are read on a 0 to 100 scale.
        ratingBar.setMax(100);
        sizeView = findView(R.id.tv_size);
        introView = findView(R.id.tv_introduction);
        actionButton = findView(R.id.btn_action);
        statusText = findView(R.id.tvStatus);
        deleteView = findView(R.id.vDelete);
        progressBar = findView(R.id.progress);

        downloadManager = GameDownloadManager.getInstance(context);
        buttonController = new GameDownloadController(context, actionButton, deleteView,
                statusText, progressBar);
    }

    @Override
    public void bind(Game game) {
        DownloadTask task = downloadManager.findByGame(game);

        // The key comes from the existing task or, when there is none but the game has APK URLs,
        // is built from the game id and version code; with neither, the tag is set to null.
        String key = null;
        if (task != null) {
            key = task.key;
        } else {
            if (!$.isEmpty(game.getApkUrls())) {
                int gid = game.getGameId();
                int versionCode = game.getVersionCode();
                key = GameDownloadManager.makeKey(gid, versionCode);
            }
        }
        itemView.setTag(key);

        buttonController.bindGame(game);

        /* 检查游戏下载状态 */
        boolean showStatus = false;
        if (task != null) {
            DownloadInfo info = downloadManager.getDownloadInfo(task.downloadId);
            // A missing DownloadInfo counts as not finished, so the status panel also shows for a
            // task whose download record is gone.
            showStatus = info == null || !DownloadStatus.isStatusSuccess(info.status);
        }

        if (!showStatus) {
            statusView.setVisibility(View.GONE);
            infoView.setVisibility(View.VISIBLE);
            int rating = game.getRating();

            ratingBar.setProgress(rating);
            sizeView.setText(game.getSize());
            nameView.setText(game.getGameName());
            introView.setText(game.getGameInfo());

            GameListAdapter.loadGameIcon(game.getIcoUrl(), iconView);
        } else {
            statusView.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.GONE);

            nameView.setText(game.getGameName());
            introView.setText(game.getGameInfo());
            GameListAdapter.loadGameIcon(game.getIcoUrl(), iconView);
        }

    }

}
