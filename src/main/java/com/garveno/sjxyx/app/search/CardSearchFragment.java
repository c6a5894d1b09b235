/*
 * Searches gift cards by keyword and pages the results into a load-more list. loadData builds the
 * adapter and click listener, then restores a keyword from the arguments and starts a search;
 * later searches arrive from the base class through doSearch. Each page is fetched by one reused
 * BaseLoader whose callback, a CardSearchLoadTask for that page, fills cards and the adapter and
 * advances page, which LoadMoreCallback reads to request the next page. Emptying the search text
 * or destroying the fragment cancels the request.
 */
package com.garveno.sjxyx.app.search;

import android.os.Bundle;
import android.view.View;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.LoadMoreListView;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.card.CardDetailActivity;

import java.util.List;

/**
 * 搜索礼包
 */

public class CardSearchFragment extends SearchBaseFragment {

    List<SCard> cards;
    CardSearchAdapter adapter;
    LoadMoreListView listView;
    /**
     * Created along with the fragment, but attached to the list only after a loaded page shows
     * that more results remain.
     */
    OnLoadMoreListener loadMoreListener = new LoadMoreCallback(this);
    private BaseLoader<CardsResponse> requestTask;

    public static CardSearchFragment newInstance() {
        return new CardSearchFragment();
    }

    @Override
    protected void loadData() {
        super.loadData();

        setupList();
        // Runs after setupList because a search delivers its results into the adapter.
        restoreKeyword();
    }

    private void restoreKeyword() {
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("search_card_key");
            // If the search box is not built yet, the keyword is only stored here, and the base
            // class searches it later when it creates the menu.
            if (searchEdit != null && !$.isEmpty(keyword)) {
                searchEdit.setText(keyword);
                search();
            }
        }
    }

    private void setupList() {
        adapter = new CardSearchAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CardItemClickListener(this));
    }

    private void cancelRequest() {
        BaseLoader.cancelAll(requestTask);
    }

    void openCardDetail(SCard card) {
        // A lostCount of zero or less picks startTaohao and any positive count picks
        // startQianghao. The row holder uses the same split to style its button.
        if (card.lostCount <= 0) {
            CardDetailActivity.startTaohao(activity, card);
        } else {
            CardDetailActivity.startQianghao(activity, card);
        }
    }

    private void search() {
        cancelRequest();
        loadPage(1);
    }

    final void refreshList() {
        adapter.notifyDataSetChanged();
    }

    void loadPage(int p) {
        // The loader is created once and reused. Any pending run is cancelled before the new
        // page's callback is attached.
        if (requestTask == null) {
            requestTask = new BaseLoader<CardsResponse>(activity);
        } else {
            requestTask.cancel();
        }
        requestTask.setCallback(new CardSearchLoadTask(this, p));
        requestTask.start();
    }

    @Override
    protected void onEmptyStateChanged(boolean empty) {
        if (empty) {
            cancelRequest();
        }
    }

    @Override
    protected void doSearch() {
        if ($.isEmpty(keyword)) {
            searchEdit.setError(getString(R.string.search_card_hint));
            searchEdit.requestFocus();
            return;
        }
        search();
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.title_activity_card_search);
    }

    @Override
    protected void initView(View view) {
        listView = findView(R.id.listview);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listview_more;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseLoader.cancelAll(requestTask);
    }
}
