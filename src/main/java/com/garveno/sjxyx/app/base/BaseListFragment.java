/*
 * List fragment that keeps its adapter in step with downloads. While started it listens on the
 * default EventBus and refreshes the adapter on any state change, or on a progress event whose
 * task has a visible row. Rows are found by tag, so list rows must be tagged with the task key.
 * The download manager is fetched in onActivityCreated, before onStart registers for events.
 */
package com.garveno.sjxyx.app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStateEvent;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.home.GenericListAdapter;
import com.garveno.pkpk.util.Logger;

import de.greenrobot.event.EventBus;

public abstract class BaseListFragment extends BaseFragment {
	public GenericListAdapter adapter;
	public GameDownloadManager downloadHelper;
	protected ListView listView;

	private void handleDownloadEvent(DownloadInfo downloadEvent) {
		if (adapter != null) {
			DownloadTask item = downloadHelper
					.findByDownloadId(downloadEvent.id);
			if (item != null) {
				String key = item.key;
				// Only rows currently laid out carry the tag, so progress for off-screen tasks
				// causes no refresh.
				View view = listView.findViewWithTag(key);
				if (view != null) {
					Logger.verbose(getClass().getName()
							+ "download manager notify....");
					// Refreshes the whole adapter, not only the matching row.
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
	public void onStart() {
		super.onStart();
		// Paired with the matching call in onStop(). The refresh catches up on changes made between the
		// two.
		EventBus.getDefault().register(this);
		notifyDataChanged();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.downloadHelper = GameDownloadManager
				.getInstance(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(DownloadInfo downloadEvent) {
		handleDownloadEvent(downloadEvent);
	}

	public void onEventMainThread(DownloadStateEvent downloadStateEvent) {
		notifyDataChanged();
	}
}
