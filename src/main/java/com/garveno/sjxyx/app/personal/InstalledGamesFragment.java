/*
 * Lists the games installed on the device, minus packages named in the e_packages resource array.
 * loadData builds the adapter and row click handler, then waits for the download manager to load
 * its tasks before startLoading shows progress and adds a callback to GameUpgradeManager. Success
 * and failure both refresh the list, then show either an empty message or the list. A package
 * receiver reloads on installs, updates and removals, and onDestroy unregisters it and cancels the
 * callback. Tapping a row opens a reused popup dialog for that game.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garveno.pkpk.download.DownloadListCallback;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.game.CallbackListener;
import com.garveno.pkpk.game.GameUpgradeManager;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.pkpk.widget.GamePopupDialog;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.garveno.sjxyx.app.receiver.AppsChangeReceiver;

import java.util.List;

public class InstalledGamesFragment extends BaseFragment {
    private GameUpgradeManager upgradeManager;
    private CallbackListener loadCallback;
    private GameDownloadManager downloadManager;
    GameListAdapter adapter;
    private ListView listView;
    /**
     * Holds the filtered list last handed to the adapter; startLoading's callbacks read it to
     * choose between the empty message and the list.
     */
    List<Game> games;
    private AppsChangeReceiver appsReceiver;
    /**
     * Created on the first tap and then rebound for each later game.
     */
    private GamePopupDialog gameDialog;

    public static InstalledGamesFragment newInstance() {
        return new InstalledGamesFragment();
    }

    final void refresh() {
        loadGames();
    }

    /**
     * Works on the list from UpgradeNotifier.getLocalGameList, removing excluded entries from it
     * in place before giving it to the adapter.
     */
    final void loadGames() {
        List<Game> games = UpgradeNotifier.getLocalGameList();
        String[] excludedPackages = getResources().getStringArray(R.array.e_packages);
        if (excludedPackages != null && excludedPackages.length > 0) {
            // 从列表中移除排除列表里的包
            int i = 0;
            // The index advances only when nothing is removed, because remove(i) shifts the next
            // element into slot i. For [a, x, b] with x excluded, i stays 1 after removing x and
            // then checks b.
            while (i < games.size()) {
                if (containsPackage(excludedPackages, games.get(i).packageName)) {
                    games.remove(i);
                } else {
                    i++;
                }
            }
        }
        this.games = games;
        adapter.setItems(this.games);
        adapter.notifyDataSetChanged();
    }

    final void startLoading() {
        loadingLayout.showProgress();
        // Each call builds a fresh callback and stores it in loadCallback, which onDestroy
        // cancels.
        loadCallback = new CallbackListener() {
            @Override
            public void onSuccess() {
                this.cancel();
                refresh();
                // refresh rebuilds games first, then an empty list shows the no-games message and
                // a non-empty one hides the loading layout.
                if ($.isEmpty(games)) {
                    loadingLayout.showEmpty().setMessage("暂无游戏");
                } else {
                    loadingLayout.hide();
                }
            }

            @Override
            public void onFailure() {
                refresh();
                if ($.isEmpty(games)) {
                    loadingLayout.showEmpty().setMessage("暂无游戏");
                } else {
                    loadingLayout.hide();
                }
            }
        };
        upgradeManager = GameUpgradeManager.getInstance(activity);
        upgradeManager.addListener(loadCallback);
    }


    private void showGameDialog(Game game) {
        if (gameDialog == null) {
            gameDialog = new GamePopupDialog(activity);
        }
        gameDialog.bindGame(game);
        gameDialog.show();
    }

    /**
     * Linear scan that stops at the first equal entry. Because packageName is the receiver of
     * equals, a null packageName throws, while null array entries simply never match.
     */
    private boolean containsPackage(String[] packages, String packageName) {
        boolean contains = false;
        for (int i = 0; i < packages.length; i++) {
            if (packageName.equals(packages[i])) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    @Override
    protected void loadData() {
        downloadManager = GameDownloadManager.getInstance(activity);
        adapter = new GameListAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Game game = (Game) adapter.getItem(position);
                showGameDialog(game);
            }
        });
        // startLoading runs from the loadTasks callback, so the upgrade listener is added only
        // after the download tasks have loaded.
        downloadManager.loadTasks(new DownloadListCallback() {
            @Override
            public void onTasksLoaded(List<DownloadTask> doingList, List<DownloadTask> finishList) {
                startLoading();
            }
        });
        // The receiver is built after the adapter is set, since its handlers call loadGames, which
        // uses adapter.
        registerAppsReceiver();
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }

    @Override
    protected void initView(View parent) {
        listView = (ListView) parent.findViewById(R.id.listview);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listview_card;
    }

    /**
     * An added package reruns startLoading, with progress and a new upgrade callback. Replaced or
     * removed packages only reload the list through loadGames.
     */
    public void registerAppsReceiver() {
        appsReceiver = new AppsChangeReceiver(activity) {
            @Override
            public void onPackageAdded(String packageName) {
                super.onPackageAdded(packageName);
                startLoading();
            }

            @Override
            public void onPackageReplaced(String packageName) {
                super.onPackageReplaced(packageName);
                loadGames();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPackageRemoved(String packageName) {
                super.onPackageRemoved(packageName);
                loadGames();
                adapter.notifyDataSetChanged();
            }
        };
    }

    public void unregisterAppsReceiver() {
        // Skips unregistering when no receiver was ever created, as when onDestroy runs before
        // loadData.
        if (appsReceiver != null) {
            activity.unregisterReceiver(appsReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAppsReceiver();
        if (loadCallback != null) {
            loadCallback.cancel();
        }
    }
}
