package com.garveno.sjxyx.app.personal;

import android.view.View;
import android.widget.ListView;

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
	 * One dialog is created lazily and reused, rebound to the tapped task on each show.
	 */
	private void showDetailDialog(DownloadTask task) {
        if (popupDialog == null) {
            popupDialog = new GamePopupDialog(this.context);
        }
        popupDialog.bindDownloadTask(task);
        popupDialog.show();
    }

	@Override
	protected void initData() {
		this.downloadHelper = GameDownloadManager.getInstance(context);
		this.adapter = new DownloadListAdapter(context);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new DownloadItemClickListener(this));
		// The callback is registered on the shared GameDownloadManager instance.
		this.downloadHelper.addCallback(new DownloadChangeListener(this));
	}

	@Override
	protected boolean isAutoInit() {
		return true;
	}

	@Override
	protected void notifyDataChanged() {
		// Does nothing before initData creates the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			// An empty adapter shows the no-downloads tip, and any items hide it.
			if (adapter.getCount() <= 0) {
				tipView.setTip("暂无下载").showTip();
			} else {
				tipView.hide();
			}
		}
	}

	@Override
	protected void initViews(View rootView) {
		this.listView = (ListView) findView(R.id.listview);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_personal_download_list;
	}


}
