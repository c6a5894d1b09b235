/*
 * Binds one DownloadTask to a download row. The constructor looks up the row's child views once
 * and wraps the action button, delete view, status text and progress bar in a
 * DownloadButtonController. bind then hands the task to that controller and fills in the title and
 * thumbnail, so those four views are driven by the controller rather than set here.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.widget.DownloadButtonController;
import com.garveno.sjxyx.R;

class DownloadViewHolder extends ViewHolderBase<DownloadTask> {

    Context context;
    ImageView thumbView;
    TextView titleView;
    TextView statusTextView;
    View statusView;
    View deleteView;
    Button actionButton;
    ProgressBar progressBar;
    View infoView;
    GameDownloadManager downloadHelper;
    DownloadButtonController buttonController;

    public DownloadViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.statusView = this.findView(R.id.vStatus);
        this.infoView = this.findView(R.id.vInfo);
        this.thumbView = this.findView(R.id.iv_thumb);
        this.titleView = this.findView(R.id.tv_title);
        this.actionButton = this.findView(R.id.btn_action);
        this.statusTextView = this.findView(R.id.tvStatus);
        this.deleteView = this.findView(R.id.vDelete);
        this.progressBar = this.findView(R.id.progress);
        this.downloadHelper = GameDownloadManager.getInstance(this.context);
        // The controller is built once per holder and reused for every task later bound to this
        // recycled row.
        this.buttonController = new DownloadButtonController(this.context, this.actionButton, this.deleteView, this.statusTextView, this.progressBar);
    }

    @Override
    public void bind(DownloadTask task) {
        String key = task.key;
        // The row is tagged with the task key, so the key moves with the row view as it is
        // recycled.
        this.itemView.setTag(key);
        this.buttonController.bindTask(task);
        this.titleView.setText(task.gameName);
        // Thumbnail loading goes through the download fragment's static helper instead of through
        // this holder.
        DownloadListFragment.showThumb(task.icoUrl, this.thumbView);
    }
}
