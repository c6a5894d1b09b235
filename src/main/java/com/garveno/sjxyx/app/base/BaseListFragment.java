package com.garveno.sjxyx.app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.providers.downloads.DownloadEvent;
import com.android.providers.downloads.DownloadStateEvent;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.home.GenericListAdapter;
import com.garveno.pkpk.util.Logger;

public abstract class BaseListFragment extends BaseFragment {
	public GenericListAdapter adapter;
	public GameDownloadManager downloadHelper;
	protected ListView listView;

	/**
	 * Refreshes the whole list only when a row tagged with the task key is on screen. Unknown ids
	 * and off-screen rows are ignored.
	 */
	private void handleDownloadEvent(DownloadEvent downloadEvent) {
		if (adapter != null) {
			DownloadTask item = downloadHelper
					.findByDownloadId(downloadEvent.downloadId);
			if (item != null) {
				String position = item.key;
				View view = listView.findViewWithTag(position);
				if (view != null) {
					Logger.verbose(getClass().getName()
							+ "download manager notify....");
					notifyDataChanged();
				} else
					Logger.debug("can not find view");
			}
		}
	}

	protected void notifyDataChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void d() {
		super.d();
		// Paired with the matching call in e(). The refresh catches up on changes made between the
		// two.
		de.a.a.c.a().a(this);
		notifyDataChanged();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		this.downloadHelper = GameDownloadManager
				.getInstance(i());
	}

	@Override
	public void e() {
		super.e();
		de.a.a.c.a().b(this);
	}

	public void onEventMainThread(DownloadEvent downloadEvent) {
		handleDownloadEvent(downloadEvent);
	}

	/**
	 * Any download state change redraws the list, with no visibility check.
	 */
	public void onEventMainThread(DownloadStateEvent downloadStateEvent) {
		notifyDataChanged();
	}
}
