/*
 * Shows a paged list of cards for one game below the shared detail header. loadData wires the
 * adapter and item clicks, then onRetry asks for page 1. loadCards keeps a single loader: it
 * cancels any earlier run before starting a CardsLoadTask for the requested page. onDestroy
 * cancels that loader.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;

import java.util.List;

public class CardListFragment extends ScrollListFragment {

    List<SCard> cards;
    CardListAdapter cardAdapter;
    int gameId;

    private BaseLoader<CardsResponse> request;

    int page = 1;

    protected OnLoadMoreListener loadMoreListener = new CardsLoadMoreListener(this);

    public static CardListFragment newInstance() {
        CardListFragment fragment = new CardListFragment();
        return fragment;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Passed as the last argument of every onListScroll call that ScrollListFragment makes.
        scrollMode = 1;
        gameId = getArguments().getInt("game_id");
        cardAdapter = new CardListAdapter(this, activity);
        listView.setAdapter(cardAdapter);
        int offset = listView.getHeaderViewsCount();
        listView.setOnItemClickListener(new CardItemClickListener(this, offset));
        onRetry();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listview_more;
    }

    @Override
    public boolean isContentEmpty() {
        // Null or empty cards always count as empty; otherwise the base class decides.
        return $.isEmpty(cards) ? true : super.isContentEmpty();
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }

    @Override
    protected void onRetry() {
        loadCards(1);
    }

    protected void loadCards(int page) {
        // One loader is reused, and any run still in progress is cancelled before the new callback
        // is set.
        if (request == null) {
            request = new BaseLoader<>(activity);
        } else {
            request.cancel();
        }
        request.setCallback(new CardsLoadTask(this, page));
        request.start();
    }

    @Override
    public void onDestroy() {
        BaseLoader.cancelAll(request);
        super.onDestroy();
    }
}
