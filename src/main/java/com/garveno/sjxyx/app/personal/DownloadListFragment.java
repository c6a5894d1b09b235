/*
 * Shows the download task list. loadData builds the adapter and item click handler, then asks the
 * shared GameDownloadManager to load tasks with a DownloadChangeListener. notifyDataChanged
 * refreshes the list and switches between the list and an empty message.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.widget.GamePopupDialog;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseListFragment;

/**
 * 下载列表界面
 */
public class DownloadListFragment extends BaseListFragment{

	private GamePopupDialog popupDialog;

	public static DownloadListFragment newInstance() {
		return new DownloadListFragment();
	}
	
	/**
	 * The dialog is built on first use and reused afterwards, rebound to the chosen task each
	 * time.
	 */
	void showDetailDialog(DownloadTask task) {
        if (popupDialog == null) {
            popupDialog = new GamePopupDialog(this.activity);
        }
        popupDialog.bindDownloadTask(task);
        popupDialog.show();
    }

	@Override
	protected void loadData() {
		this.downloadHelper = GameDownloadManager.getInstance(activity);
		this.adapter = new DownloadListAdapter(activity);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new DownloadItemClickListener(this));
		this.downloadHelper.loadTasks(new DownloadChangeListener(this));
	}

	@Override
	protected boolean usesLoadingLayout() {
		return true;
	}

	@Override
	protected void notifyDataChanged() {
		// Does nothing before loadData creates the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			// An adapter count of zero or below shows only the empty-list message; otherwise the
			// loading layout is hidden.
			if (adapter.getCount() <= 0) {
				loadingLayout.setMessageOnly("暂无下载").show();
			} else {
				loadingLayout.hide();
			}
		}
	}

	@Override
	protected void initView(View rootView) {
		this.listView = findView(R.id.listview);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_personal_download_list;
	}


}
