/*
 * Drives a game search screen with two lists: a hot-keyword and history list, and a paged result
 * list. loadData builds both lists and registers the hot-keyword callback. doSearch records the
 * keyword in history, switches to the result list and starts page 1; SearchPageCallback and the
 * load-more listener then fetch later pages through requestPage. The history list is shared with
 * the listener classes in this package. It is reloaded in onResume, which needs the historyAdapter
 * that only initHeaderAndFooter creates, and written out in onPause.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garveno.pkpk.game.CallbackListener;
import com.garveno.pkpk.game.GameSearchManager;
import com.garveno.pkpk.home.SearchHistoryAdapter;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.model.GameSearchHistory;
import com.garveno.pkpk.model.response.GameSearchResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.JsonUtils;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.widget.FloatLayout;
import com.garveno.pkpk.widget.LoadMoreListView;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Search screen that shows either the hot keyword and history list or the paged result list.
 * showList keeps only one of them visible.
 */
public class GameSearchFragment extends SearchBaseFragment {
    private ListView hotListView;
    private View headerView;
    View historyTitleView, floatParentView;
    View footerView;
    FloatLayout floatLayout;

    private CallbackListener hotKeysCallback;
    private BaseLoader<GameSearchResponse> searchRequest;

    List<GameSearch> hotKeys = null;
    KeysAdapter keysAdapter;
    LoadMoreListView keysListView;
    List<GameSearch> searchResults;
    View.OnClickListener hotKeyClickListener = new HotKeyClickListener(this);
    List<GameSearchHistory> historyList;
    SearchHistoryAdapter historyAdapter;

    OnLoadMoreListener loadMoreListener = new KeysLoadMoreListener(this);
    private AdapterView.OnItemClickListener resultClickListener = new KeyItemClickListener(this);

    public static GameSearchFragment newInstance() {
        return new GameSearchFragment();
    }

    /**
     * Reads the stored history through getData, passing the Gson type token's type so elements
     * come back as GameSearchHistory; other code here treats historyList as possibly null.
     */
    private void loadHistory() {
        historyList = (List<GameSearchHistory>) getData(new HistoryTypeToken(this).getType());
    }

    private void saveHistory() {
        // A null list writes nothing, while a list emptied by a clear is still passed to saveData
        // as JSON.
        if (historyList != null) {
            String json = JsonUtils.toJson(historyList);
            saveData(json);
        }
    }

    private void initLists() {
        // Header and footer are built first because HotKeysCallback.onSuccess writes into
        // floatParentView and floatLayout, which exist only after initHeaderAndFooter.
        initHeaderAndFooter();

        GameSearchManager gameSearchManager = GameSearchManager
                .getInstance(activity);
        hotKeysCallback = new HotKeysCallback(this, gameSearchManager);
        gameSearchManager.addListener(hotKeysCallback);

        keysAdapter = new KeysAdapter(this, activity);
        keysListView.setAdapter(keysAdapter);
        keysListView.setOnItemClickListener(resultClickListener);
    }


    private void openGameDetail(int gid, String gameName) {
        $.showGameDetail(activity, gid, gameName);
    }

    void openSearchResult(GameSearch game) {
        openGameDetail(game.gid, game.gameName);
    }

    private void initHeaderAndFooter() {
        headerView = inflater.inflate(R.layout.header_hot_search, null);
        footerView = inflater.inflate(R.layout.footer_search_history, null);

        floatParentView = headerView.findViewById(R.id.v_floatparent);
        floatLayout = (FloatLayout) headerView
                .findViewById(R.id.floatlayout);
        historyTitleView = headerView.findViewById(R.id.tv_lastest_search);

        // The header is added as not selectable but still takes position 0, which
        // HistoryItemClickListener skips; header and footer go in before setAdapter, as ListView
        // needs on older Android releases.
        hotListView.addHeaderView(headerView, null, false);
        hotListView.addFooterView(footerView);

        historyAdapter = new SearchHistoryAdapter(activity, historyList);
        hotListView.setAdapter(historyAdapter);

        hotListView.setOnItemClickListener(new HistoryItemClickListener(this));
        footerView.setOnClickListener(new ClearHistoryListener(this));
    }

    final void refreshKeysList() {
        Logger.debug("Listview selection： "
                + keysListView.getFirstVisiblePosition());
        keysAdapter.notifyDataSetChanged();
    }

    private void clearSearchResults() {
        // Cancels any running page request before dropping results, then empties the adapter and
        // hides its loading footer.
        BaseLoader.cancelAll(new BaseLoader[]{searchRequest});

        searchResults = null;
        keysAdapter.setItems(searchResults);
        keysAdapter.hideFooter();
    }

    private void saveSearchHistory() {
        GameSearchHistory history = new GameSearchHistory();
        history.setName(keyword);
        history.setDate(new Date());

        if (historyList == null) {
            historyList = new ArrayList<GameSearchHistory>();
        }
        // indexOf uses GameSearchHistory.equals; a matching entry is removed and reused with the
        // new date, so a repeated keyword moves to the front instead of appearing twice.
        int pos = historyList.indexOf(history);
        if (pos != -1) {
            GameSearchHistory existing = historyList.remove(pos);
            existing.setDate(history.getDate());
            history = existing;
        }

        historyList.add(0, history);

        // Caps history at 20 entries by trimming the oldest from the tail; with 20 stored and a
        // new keyword, 21 drops back to 20.
        int size = historyList.size();
        while (size > 20) {
            historyList.remove(size - 1);
            size = historyList.size();
        }

        historyAdapter.setItems(historyList);
        footerView.setVisibility(View.VISIBLE);
        historyTitleView.setVisibility(View.VISIBLE);
    }

    void requestPage(int page) {
        // One loader is reused for all pages; a new page cancels the one in flight, and each call
        // installs a fresh SearchPageCallback carrying its page number.
        if (searchRequest == null) {
            searchRequest = new BaseLoader<GameSearchResponse>(activity);
        } else {
            searchRequest.cancel();
        }

        SearchPageCallback callback = new SearchPageCallback(this, page);
        searchRequest.setCallback(callback);
        searchRequest.start();
    }

    private void showList(View listViewToShow) {
        // Hides both lists before showing the given one, so that view is left as the only visible
        // list.
        hotListView.setVisibility(View.GONE);
        keysListView.setVisibility(View.GONE);
        listViewToShow.setVisibility(View.VISIBLE);
    }

    //------------------- override methods ----------------------

    @Override
    protected void loadData() {
        super.loadData();

        setHasOptionsMenu(true);
        showList(hotListView);
        initLists();
    }

    @Override
    protected void doSearch() {
        // An empty keyword sets an error on the edit box and stops before history, list switching
        // or any request.
        if ($.isEmpty(keyword)) {
            searchEdit.setError(getString(
                    R.string.search_game_hint));
            searchEdit.requestFocus();
            return;
        }

        // Order matters: the keyword goes into history, the result list becomes visible, old
        // results and their request are cleared, and only then is page 1 requested.
        saveSearchHistory();

        showList(keysListView);

        clearSearchResults();
        requestPage(1);
    }

    @Override
    public String getRequestUrl() {
        return "game_search_history";
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.search_game_hint);
    }

    @Override
    protected void onEmptyStateChanged(boolean isEmpty) {
        // Clearing the box cancels and empties results and returns to the hot list; typing again
        // only hides the hot list, leaving both lists hidden until doSearch shows results.
        if (isEmpty) {
            clearSearchResults();
            showList(hotListView);
        } else {
            hotListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        hotListView = findView(R.id.lv_hottest_keys);
        keysListView = findView(R.id.lv_keys);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_games;
    }

    @Override
    public void onResume() {
        super.onResume();

        // History is reloaded on each resume, and the footer and title are shown only if it has
        // entries, matching the save in onPause.
        loadHistory();
        historyAdapter.setItems(historyList);

        int visibility = $.isEmpty(historyList) ? View.GONE
                : View.VISIBLE;
        footerView.setVisibility(visibility);
        historyTitleView.setVisibility(visibility);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveHistory();
    }

    @Override
    public void onDestroy() {
        // Cancels the hot-keyword callback and any page request before handing off to
        // super.onDestroy.
        if (hotKeysCallback != null) {
            hotKeysCallback.cancel();
        }
        BaseLoader.cancelAll(new BaseLoader[]{searchRequest});
        super.onDestroy();
    }


}
