/*
 * Shows a paged list of games related to the GameDetail passed as the "game_detail" argument.
 * loadData reads that argument, installs the adapter and loads page 1. loadPage runs a single
 * reused BaseLoader with a new RelatedGamesCallback per page, and that callback calls requestGames
 * and writes games, page and the list view state back here. requestGames falls back to games of
 * the same category when no related games come back.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.GameDetail;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.List;

/**
 * 显示相关游戏的列表界面。
 */
public class RelatedGamesFragment extends ScrollListFragment {
    /* 当前游戏详情。*/
    private GameDetail gameDetail;

    /** 关联游戏列表。*/
    List<Game> games;
    /** 关联游戏的适配器。*/
    RelatedGamesAdapter adapter;
    /** 是否查到了相关游戏。*/
    private boolean hasRelatedGames;
    /** 当前显示页。*/
    int page = 1;
    /** 加载更多监听器。*/
    OnLoadMoreListener loadMoreListener = new RelatedGamesLoadMoreListener(this);
    /** 点击条目事件监听器。*/
    View.OnClickListener itemClickListener = new RelatedGameClickListener(this);

    /** 数据加载器。*/
    private BaseLoader<GameList> gamesLoader;

    /**
     * 创建一个显示相关游戏的实例。
     *
     * @return 相关游戏对象。
     */
    public static RelatedGamesFragment newInstance() {
        return new RelatedGamesFragment();
    }

    /*
     * 从列表中去掉当前游戏。
     */
    void removeCurrentGame(List<Game> games) {
        // Only the first game whose id matches the current game is removed. Breaking right after
        // remove stops the loop from reading past the shortened list.
        int cnt = games.size();
        for (int i = 0; i < cnt; i++) {
            Game game = games.get(i);
            if (game.getGameId() == gameDetail.getGameId()) {
                games.remove(i);
                break;
            }
        }
    }

    /*
     * 通过网络查询数据，没有相关游戏时改查同类游戏。
     */
    GameList requestGames(int page) throws IOException {
        // Falls back to same-category games when the related query fails or returns no rows.
        // hasRelatedGames is cleared only on page 1, so a later empty page keeps the first page's answer
        // and does not append same-category games to related ones.
        GameList list = GameApi.listAboutGames(gameDetail.gid, gameDetail.normalName, page);
        if (list != null && list.Success
                && list.data != null && !$.isEmpty(list.data.Rows)) {
            hasRelatedGames = true;
        } else {
            if (page == 1) {
                hasRelatedGames = false;
            }
            // Example: if page 1 of the related query is empty, the flag is false, so page 1 and
            // every later page come from the category query.
            if (!hasRelatedGames)
                list = GameApi.listCategoryGamesById(gameDetail.categoryid, page);
        }
        return list;
    }

    void loadPage(int page) {
        // The loader is created on first use and reused after that. A running load is cancelled
        // before the new page's callback is set and started.
        if (gamesLoader == null) {
            gamesLoader = new BaseLoader<>(activity);
        } else {
            gamesLoader.cancel();
        }
        gamesLoader.setCallback(new RelatedGamesCallback(this, page));
        gamesLoader.start();
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        scrollMode = 1;
        // gameDetail must be set before loadPage, because requestGames and removeCurrentGame both
        // read it.
        gameDetail = (GameDetail) getArguments().getSerializable("game_detail");
        adapter = new RelatedGamesAdapter(this, activity);
        listView.setAdapter(adapter);
        loadPage(1);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listview_more;
    }

    @Override
    public boolean isContentEmpty() {
        // This is true until rows arrive, which makes the callbacks use full-screen layout states
        // instead of toasts.
        return $.isEmpty(games);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the loader when the fragment is destroyed.
        BaseLoader.cancelAll(gamesLoader);
    }
}
