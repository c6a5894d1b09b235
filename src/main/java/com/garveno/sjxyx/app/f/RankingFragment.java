/*
 * Shows a paged, refreshable list of games with the download state of each row. loadData picks up
 * the shared GameDownloadManager, installs RankingAdapter and the item click listener, then
 * onRetry loads page 1. Each loadPage runs a BaseLoader whose RankingLoadCallback fills games, the
 * adapter and the page counter; subclasses change only the source by overriding requestGameList.
 * Between onStart and onStop, EventBus download events redraw the list so rows stay current.
 */
package com.garveno.sjxyx.app.f;

import android.view.View;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStateEvent;
import com.android.providers.downloads.util.DownloadLog;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

public class RankingFragment extends BaseRefreshFragment {
	RankingAdapter adapter;
	/**
	 * Replaced by the callback when page 1 arrives and appended to for later pages; null before
	 * any page has loaded.
	 */
	List<Game> games;

	/**
	 * Static so RankingViewHolder.bind can read it. It is assigned in loadData just before the
	 * adapter that binds rows is created.
	 */
	static GameDownloadManager downloadManager;
	private BaseLoader<GameList> loader;

	public static RankingFragment newInstance() {
		return new RankingFragment();
	}

	private void notifyAdapter() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * Redraws only when a row tagged with the task's key is attached to the list, the tag
	 * RankingViewHolder.bind sets; the whole adapter is then notified, not just that row.
	 */
	private void refreshItem(DownloadInfo event) {
		if (adapter == null)
			return;
		// event.id is looked up as a download id, and unknown ids are ignored.
		DownloadTask task = downloadManager.findByDownloadId(event.id);
		if(task == null)
			return;
		String key = task.key;
		DownloadLog.d("find tag ：" + key);
		View view = listView.findViewWithTag(key);
		if (view != null)
			adapter.notifyDataSetChanged();
		else
			DownloadLog.e("can not find view");
	}

	@Override
	protected void loadData() {
		super.loadData();
		downloadManager = GameDownloadManager.getInstance(activity);
		adapter = new RankingAdapter(this, activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankingItemClickListener(this));
		onRetry();
	}

	@Override
	public boolean isContentEmpty() {
		// An empty games list counts as empty content whatever the base class reports.
		return $.isEmpty(games) ? true : super.isContentEmpty();
	}

	protected GameList requestGameList(int page) throws IOException {
		return GameApi.listHotGames(page);
	}

	@Override
	protected void loadPage(int page) {
		// One loader serves every page; a request still running is cancelled before the new page's
		// callback is attached.
		if (loader == null) {
			loader = new BaseLoader<GameList>(activity);
		} else {
			loader.cancel();
		}
		loader.setCallback(new RankingLoadCallback(this, page));
		loader.start();
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		loadPage(1);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The two onEventMainThread handlers are called by EventBus on the main thread, and only
		// while the fragment is registered.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(DownloadInfo event) {
		refreshItem(event);
	}

	public void onEventMainThread(DownloadStateEvent event) {
		notifyAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Picks up download changes made while no events were being received.
		notifyAdapter();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseLoader.cancelAll(loader);
	}
}
