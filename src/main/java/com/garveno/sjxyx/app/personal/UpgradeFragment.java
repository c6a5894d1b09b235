/*
 * Lists upgradable games. loadData builds the adapter and click handler, registers the apps
 * receiver and asks the download manager to load tasks. Once they are loaded,
 * GameListChangeListener calls checkUpdates, which shows progress and adds an UpgradeLoadCallback
 * to the shared GameUpgradeManager. reloadGames refills the adapter from UpgradeNotifier, so
 * loadData must have created the adapter first. onDestroy unregisters the receiver and cancels the
 * callback.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;
import android.widget.ListView;

import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.game.CallbackListener;
import com.garveno.pkpk.game.GameUpgradeManager;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseListFragment;
import com.garveno.sjxyx.app.receiver.AppsChangeReceiver;

import java.util.List;

/**
 * 游戏升级
 */
public class UpgradeFragment extends BaseListFragment {

	private CallbackListener updateListener;
	private GameUpgradeManager updateChecker;
	private AppsChangeReceiver appsChangeReceiver;
	List<Game> games;

	public static UpgradeFragment newInstance() {
		return new UpgradeFragment();
	}

	final void reloadGames() {
		// The list is replaced with UpgradeNotifier's current upgradable games and the adapter is
		// redrawn.
		this.games = UpgradeNotifier.getUpgradableGames();
		this.adapter.setItems(this.games);
		this.adapter.notifyDataSetChanged();
	}

	final void checkUpdates() {
		boolean update = false;
		// With no arguments, as when created by newInstance, the UPDATE flag defaults to false.
		if (getArguments() != null) {
			update = getArguments().getBoolean("UPDATE");
		}
		this.loadingLayout.showProgress();
		// A new callback replaces the stored one on each call, and only the latest is cancelled in
		// onDestroy.
		this.updateListener = new UpgradeLoadCallback(this);
		this.updateChecker = GameUpgradeManager.getInstance(activity);
		// UPDATE true stops the shared checker before the listener is added.
		if (update) {
			this.updateChecker.stop();
		}
		this.updateChecker.addListener(this.updateListener);
	}

	@Override
	protected void loadData() {
		this.downloadHelper = GameDownloadManager.getInstance(activity);
		this.adapter = new UpgradeListAdapter(this, activity);
		this.listView.setAdapter(adapter);
		this.listView
				.setOnItemClickListener(new UpgradeGameClickListener(this));
		this.downloadHelper
				.loadTasks(new GameListChangeListener(this));
		// The receiver is created here and unregistered in onDestroy() through
		// unregisterAppsReceiver.
		this.registerAppsReceiver();
	}

	@Override
	protected boolean usesLoadingLayout() {
		return true;
	}

	public void registerAppsReceiver() {
		this.appsChangeReceiver = new UpgradeAppsChangeReceiver(this, this.activity);
	}
	
	public void unregisterAppsReceiver() {
		// The null check covers onDestroy() running when loadData never did.
		if (this.appsChangeReceiver != null) {
			this.activity.unregisterReceiver(this.appsChangeReceiver);
		}
	}

	@Override
	protected void initView(View rootView) {
		this.listView = (ListView) rootView.findViewById(R.id.listview);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.listview_card;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		this.unregisterAppsReceiver();
		// The listener stays on the shared manager until cancelled.
		if (this.updateListener != null) {
			this.updateListener.cancel();
		}
		super.onDestroy();
	}
}
