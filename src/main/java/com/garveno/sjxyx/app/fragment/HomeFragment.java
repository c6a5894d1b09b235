/*
 * Builds the home game list: a list header with a slide gallery, its indicators, recommendation
 * rows and a TJ entry, above a paged list of games. Loading starts in loadData, which asks the
 * download manager to load its tasks; HomeDataListener then calls onRetry, which starts the TJ and
 * header loaders, and HomeHeaderCallback fills games, slides and recommendations. The isWeb
 * argument picks between two GameApi sets for header and list pages. While the fragment is
 * started, EventBus download events refresh the game adapter, and gallery auto scroll pauses and
 * resumes with the fragment.
 */
package com.garveno.sjxyx.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadStateEvent;
import com.android.providers.downloads.util.DownloadLog;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.home.GameListAdapter;
import com.garveno.pkpk.home.SlideAdapter;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.Slide;
import com.garveno.pkpk.model.TJ;
import com.garveno.pkpk.model.response.GameList;
import com.garveno.pkpk.model.response.WebGameHeaderResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.LayoutUtils;
import com.garveno.pkpk.widget.Gallery;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * 首页
 *
 */
public class HomeFragment extends BaseRefreshFragment {
    /**
     * Static, so it is shared across instances; set in loadData, and updateDownloadItem looks
     * tasks up in it.
     */
    private static GameDownloadManager downloadManager;
    GameListAdapter gameAdapter;
    Gallery gallery;
    SlideAdapter galleryAdapter;
    RadioGroup indicatorGroup;
    View kaifuView;
    View baodianView;
    /**
     * Rows from the last header response; isContentEmpty treats null or empty as no content.
     */
    List<Game> games;
    List<Game> recommendGames;
    private boolean isWeb;
    private View headerView;
    private View twoLayout;
    private BaseLoader<WebGameHeaderResponse> headerRequest;
    private BaseLoader<GameList> listRequest;
    private ViewPager.OnPageChangeListener pageListener = new GalleryPageListener(this);
    /**
     * Tracks whether autoScrollTask is pending, so onResume and showSlides do not restart a
     * running timer.
     */
    private boolean autoScrolling = false;
    private Runnable autoScrollTask = new AutoScrollTask(this);

    /**
     * Create new HomeFragment
     *
     * @return HomeFragment
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    final void initHeader() {
        // The header is added before setAdapter, which older ListView versions require, and it is
        // not selectable.
        listView.addHeaderView(headerView, null, false);
        gameAdapter = new GameListAdapter(activity, listView);
        listView.setAdapter(gameAdapter);
    }

    final void startAutoScroll() {
        // Removing first keeps at most one pending task, so repeated calls just restart the 8
        // second delay.
        gallery.removeCallbacks(autoScrollTask);
        gallery.postDelayed(autoScrollTask, 8000);
        autoScrolling = true;
    }

    final void stopAutoScroll() {
        // A null gallery, before initView, leaves the flag unchanged.
        if (gallery != null) {
            gallery.removeCallbacks(autoScrollTask);
            autoScrolling = false;
        }
    }

    /**
     * Runs inside the loader's load step, hence the IOException; isWeb picks getHomeHeader,
     * otherwise getDjHeader.
     */
    final WebGameHeaderResponse requestHeader() throws IOException {
        return isWeb ? GameApi.getHomeHeader() : GameApi.getDjHeader();
    }

    private void updateDownloadItem(DownloadInfo event) {
        if (gameAdapter == null)
            return;
        // Maps the download id from the event back to its task; events for ids the manager does
        // not know are ignored.
        DownloadTask task = downloadManager.findByDownloadId(event.id);
        if (task == null)
            return;
        String key = task.key;
        DownloadLog.d("find tag ：" + key);
        // Looks for a view tagged with the task key; only when one is currently in the list does
        // the whole adapter redraw.
        View view = listView.findViewWithTag(key);
        if (view == null) {
            DownloadLog.e("can not find view");
        } else {
            gameAdapter.notifyDataSetChanged();
        }
    }

    void openGame(Game game) {
        $.showGameDetail(activity, game.getGameId(), game.gameName);
    }

    private void bindGame(Game game, View view) {
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_thumb);
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        TextView scoreView = (TextView) view.findViewById(R.id.tv_score);
        nameView.setText(game.getGameName());
        scoreView.setText(game.getRatingF());
        // Each bound view gets its own listener holding its game.
        view.setOnClickListener(createGameClick(game));

        showThumb(game.getIcoUrl(), iconView);

    }

    void bindTj(TJ tj, View view) {
        twoLayout.setVisibility(View.VISIBLE);
        TextView nameView = (TextView) view.findViewById(R.id.tvTitle);
        nameView.setText(tj.title);
        // One Intent per TJ item, filled in by TjClickListener on click.
        Intent intent = new Intent();
        view.setOnClickListener(new TjClickListener(this, tj, intent));
    }

    void bindRecommend(List<Game> recommends) {
        LinearLayout recommendLayout = (LinearLayout) headerView.findViewById(R.id.layout_recommend);
        // Old rows are cleared so a refresh does not stack new rows under them.
        if (recommendLayout.getChildCount() > 0) {
            recommendLayout.removeAllViews();
        }
        // Needs at least four games; HomeHeaderCallback checks for four or more before calling,
        // and games past the fourth are not shown.
        addRecommendRow(recommends.subList(0, 2), recommendLayout);
        addRecommendRow(recommends.subList(2, 4), recommendLayout);
    }

    private void addRecommendRow(List<Game> recommends, ViewGroup container) {
        View rowView = inflater.inflate(R.layout.layout_game_list, null);
        container.addView(rowView);
        View leftLayout = rowView.findViewById(R.id.layout_recomend_game_left);
        View rightLayout = rowView.findViewById(R.id.layout_recomend_game_right);
        bindGame(recommends.get(0), leftLayout);
        bindGame(recommends.get(1), rightLayout);
    }

    private void loadHeader() {
        if (headerRequest == null) {
            headerRequest = new BaseLoader<WebGameHeaderResponse>(activity);
        } else {
            // A reused loader cancels its current request before taking the new callback.
            headerRequest.cancel();
        }
        headerRequest.setCallback(new HomeHeaderCallback(this));
        headerRequest.start();
    }

    private void loadRecommend() {
        if (!isWeb) {
            // A fresh loader is made on each call; the web variant has no TJ load.
            BaseLoader tjRequest = new BaseLoader(activity);
            tjRequest.setCallback(new TjListCallback(this));
            tjRequest.start();
        }
    }

    private void refreshAdapter() {
        if (gameAdapter != null) {
            gameAdapter.notifyDataSetChanged();
        }
    }

    private View.OnClickListener createGameClick(Game game) {
        return new GameClickListener(this, game);
    }

    GameList requestGameList(int page) throws IOException {
        // Same isWeb switch as requestHeader, for numbered list pages.
        return isWeb ? GameApi.listHomeGames(page) : GameApi.listDjGames(page);
    }

    synchronized void showSlides(List<Slide> slides) {
        if (galleryAdapter == null) {
            // Created once, on the first slides; later calls only swap the slides.
            galleryAdapter = new SlideAdapter(activity);
            galleryAdapter.setGallery(gallery);
            gallery.setAdapter(galleryAdapter);
            gallery.setOnPageChangeListener(pageListener);
        }
        galleryAdapter.setSlides(slides);
        if (!autoScrolling)
            startAutoScroll();
        // keep only the first indicator, then add one per further slide
        int indicatorSize = indicatorGroup.getChildCount();
        if (indicatorSize > 1) {
            indicatorGroup.removeViews(1, indicatorSize - 1);
        }
        RadioButton rb = (RadioButton) indicatorGroup.getChildAt(0);
        ViewGroup.LayoutParams indicatorParams = rb.getLayoutParams();
        int size = slides.size();
        for (int i = 1; i < size; ++i) {
            RadioButton indicator = (RadioButton) inflater.inflate(R.layout.layout_header_gallery_indicator, null);
            indicatorGroup.addView(indicator, indicatorParams);
        }
        // The first indicator is shown and checked after every rebuild.
        rb.setVisibility(View.VISIBLE);
        rb.setChecked(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        downloadManager = GameDownloadManager.getInstance(activity);
        ViewGroup.LayoutParams layout = LayoutUtils.createLayoutParams(activity);
        gallery.setLayoutParams(layout);
        gallery.setSwipeRefreshLayout(refreshLayout);
        Bundle bundle = getArguments();
        if (bundle != null)
            isWeb = bundle.getBoolean("is_web");
        // onRetry is reached through HomeDataListener once the tasks are loaded.
        downloadManager.loadTasks(new HomeDataListener(this));
    }

    @Override
    public boolean isContentEmpty() {
        if ($.isEmpty(games)) {
            return true;
        } else {
            // With games present, the base class decides.
            return super.isContentEmpty();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        headerView = inflater.inflate(R.layout.header_webgame_list, null);
        gallery = (Gallery) headerView.findViewById(R.id.gallery);
        indicatorGroup = (RadioGroup) headerView.findViewById(R.id.gallery_indicator);
        twoLayout = headerView.findViewById(R.id.layoutTwo);
        kaifuView = headerView.findViewById(R.id.layout_kaifu);
        baodianView = headerView.findViewById(R.id.layout_baodian);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.listview_games;
    }

    @Override
    protected void loadPage(int page) {
        if (listRequest == null) {
            listRequest = new BaseLoader<GameList>(activity);
        }
        // Any running header or list request is cancelled before a page is fetched.
        BaseLoader.cancelAll(headerRequest, listRequest);
        listRequest.setCallback(new GameListCallback(this, page));
        listRequest.start();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Both loads start on each retry; the TJ load runs only when not isWeb.
        loadRecommend();
        loadHeader();
    }

    @Override
    public void onStart() {
        super.onStart();
        // subscribe to download events
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // unsubscribe from download events
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so views can be
     * touched here.
     */
    public void onEventMainThread(DownloadInfo event) {
        updateDownloadItem(event);
    }

    public void onEventMainThread(DownloadStateEvent event) {
        // A state change redraws every row.
        refreshAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto scroll resumes only when there is more than one slide and no timer is pending.
        if (gallery != null && galleryAdapter != null && 1 < galleryAdapter.getCount() && !autoScrolling) {
            startAutoScroll();
        }
        refreshAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gallery != null) {
            stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseLoader.cancelAll(headerRequest, listRequest);
    }

}
