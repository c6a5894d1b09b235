/*
 * Paged game list screen that ties network paging to download progress. loadData builds the
 * adapter, then asks the GameDownloadManager to load its tasks; ReloadOnChangeListener then calls
 * onRetry, which requests page 1 through a single reused BaseLoader. While the fragment is started
 * it listens on EventBus: a DownloadInfo event redraws the list only if that task's row is on
 * screen, while a DownloadStateEvent or onResume always redraws. games is the list the page
 * callbacks fill and isContentEmpty checks.
 */
package com.garveno.sjxyx.app;

import android.view.View;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStateEvent;
import com.android.providers.downloads.util.DownloadLog;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.home.GameListAdapter;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * Base for paged game lists. Subclasses supply only loadGamePage.
 */
public abstract class BaseGameListFragment extends BaseRefreshFragment {
	/**
	 * Static, so every instance shares the manager last obtained in loadData.
	 */
	private static GameDownloadManager downloadManager;
	GameListAdapter adapter;// 列表适配器
	private BaseLoader<GameList> loader;// 网络数据加载器
	/**
	 * Package-private, like adapter, so helper classes in this package can reach it.
	 */
	List<Game> games;// 数据源

	/**
	 * Page numbers start at 1, as onRetry shows; network failures surface as IOException.
	 */
	protected abstract GameList loadGamePage(int page) throws IOException;

	@Override
	protected int getLayoutRes() {
		return R.layout.listview_games;
	}

	@Override
	protected void loadData() {
		super.loadData();
		// Reassigns the static field, so older instances also switch to this manager.
		downloadManager = GameDownloadManager.getInstance(activity);
		adapter = new GameListAdapter(activity, listView);
		listView.setAdapter(adapter);
		// The first page is requested only once download tasks have loaded, through
		// ReloadOnChangeListener calling onRetry.
		downloadManager.loadTasks(new ReloadOnChangeListener(this));
	}

	@Override
	protected void loadPage(int page) {
		// One loader per fragment. A new page request cancels the previous one before the loader
		// is reused with a new callback.
		if (loader == null) {
			loader = new BaseLoader<GameList>(activity);
		} else {
			loader.cancel();
		}
		loader.setCallback(new GameListPageCallback(this, page));
		loader.start();
	}

	@Override
	public boolean isContentEmpty() {
		// True while no games are held. The page callbacks use this to choose full-screen states
		// over toasts.
		return $.isEmpty(games) ? true : super.isContentEmpty();
	}

	@Override
	protected void onRetry() {
		loadPage(1);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered in onStart and unregistered in onStop, so no events arrive while stopped; the
		// refresh in onResume covers what was missed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus finds these by name and calls them on the main thread, so the adapter and list can
	 * be touched directly.
	 */
	public void onEventMainThread(DownloadInfo event) {
		handleDownloadEvent(event);
	}

	public void onEventMainThread(DownloadStateEvent event) {
		refreshList();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}

	/**
	 * 处理下载更新，不远程刷新，只刷新界面，不影响数据
	 */
	private void refreshList() {
		// The adapter is null until loadData has run.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * 处理下载事件
	 * 
	 * @param event
	 *            下载事件
	 */
	private void handleDownloadEvent(DownloadInfo event) {
		// Redraws only if a row tagged with the task's key is currently in the list. Unknown
		// downloads or rows not found are skipped, and a missing row is logged.
		if (adapter != null) {
			// Looks up the task by numeric download id, while list rows are tagged with task.key,
			// so both ids must map to the same task.
			DownloadTask task = downloadManager.findByDownloadId(event.id);
			if (task != null) {
				String key = task.key;
				DownloadLog.d("find tag ：" + key);
				View viewWithTag = listView.findViewWithTag(key);
				if (viewWithTag != null) {
					// Redraws the whole list, not only the matching row.
					adapter.notifyDataSetChanged();
				} else
					DownloadLog.e("can not find view");
			}
		}
	}

	@Override
	public void onDestroy() {
		// Clears games so isContentEmpty reports an empty list again.
		BaseLoader.cancelAll(new BaseLoader[]{loader});
		games = null;
		super.onDestroy();
	}

}
