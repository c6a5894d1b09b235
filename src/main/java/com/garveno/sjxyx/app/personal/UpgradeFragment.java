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

	/**
	 * Replaces the adapter data with the current upgradable list from UpgradeNotifier.
	 */
	final void reloadGames() {
		this.games = UpgradeNotifier.getUpgradableGames();
		this.adapter.setData(this.games);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Shows loading and waits for GameUpgradeManager to report through UpgradeLoadCallback.
	 */
	final void checkUpdates() {
		boolean update = false;
		if (h() != null) {
			// UPDATE defaults to false when there are no arguments.
			update = h().getBoolean("UPDATE");
		}
		this.tipView.showLoading();
		this.updateListener = new UpgradeLoadCallback(this);
		this.updateChecker = GameUpgradeManager.getInstance(context);
		// UPDATE true stops the running check before the listener is added.
		if (update) {
			this.updateChecker.stop();
		}
		// Each call adds a new listener to the shared manager, and every download task load calls
		// this.
		this.updateChecker.addListener(this.updateListener);
	}

	@Override
	protected void initData() {
		this.downloadHelper = GameDownloadManager.getInstance(context);
		this.adapter = new UpgradeListAdapter(this, context);
		this.listView.setAdapter(adapter);
		this.listView
				.setOnItemClickListener(new GameItemClickListener2(this));
		this.downloadHelper
				.addCallback(new GameListChangeListener(this));
		// The receiver is created here and unregistered in t() through unregisterAppsReceiver.
		this.registerAppsReceiver();
	}

	@Override
	protected boolean isAutoInit() {
		return true;
	}

	public void registerAppsReceiver() {
		this.appsChangeReceiver = new UpgradeAppsChangeReceiver(this, this.context);
	}
	
	public void unregisterAppsReceiver() {
		// The null check covers t() running when initData never did.
		if (this.appsChangeReceiver != null) {
			this.context.unregisterReceiver(this.appsChangeReceiver);
		}
	}

	@Override
	protected void initViews(View rootView) {
		this.listView = (ListView) rootView.findViewById(R.id.listview);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.listview_card;
	}

	@Override
	public void r() {
		super.r();
	}

	@Override
	public void t() {
		this.unregisterAppsReceiver();
		super.t();
	}
}
