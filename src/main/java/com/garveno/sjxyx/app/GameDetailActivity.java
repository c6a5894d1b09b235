/*
 * Game detail screen: it reads a game id from the intent, loads the game detail through a
 * BaseLoader, then fills a header with icon, name, rating and an info line and builds a tab pager
 * of list fragments. Each fragment reports its scrolling back through onListScroll, which moves
 * the header up with the visible list but never further than minHeaderHeight. onPageSelected tells
 * a newly shown list where the header sits. Games whose iType is 2 get gift cards loaded
 * separately and more tabs.
 */
package com.garveno.sjxyx.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.garveno.pkpk.home.ListScrollListener;
import com.garveno.pkpk.home.MainTabAdapter;
import com.garveno.pkpk.model.GameDetail;
import com.garveno.pkpk.model.response.CardsResponse;
import com.garveno.pkpk.model.response.GameDetailResponse;
import com.garveno.pkpk.model.response.data.GameDetailData;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.widget.CenterLoadingLayout;
import com.garveno.pkpk.widget.Container;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.garveno.sjxyx.app.gamedetails.ArticleListFragment;
import com.garveno.sjxyx.app.gamedetails.CardListFragment;
import com.garveno.sjxyx.app.gamedetails.GameArticleFragment;
import com.garveno.sjxyx.app.gamedetails.GameIntroduceFragment;
import com.garveno.sjxyx.app.gamedetails.RelatedGamesFragment;
import com.garveno.sjxyx.app.gamedetails.ScrollListFragment;
import com.garveno.sjxyx.app.d.KaifuFragment;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class GameDetailActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, ListScrollListener {
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasSearch() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_game_details;
    }

    private PagerSlidingTabStrip tabStrip;
    private Container pagerContainer;

    private MainTabAdapter tabAdapter;
    private List<BaseFragment> fragments;

    /**
     * 头部布局
     */
    private View headerView;

    /**
     * 游戏缩略图
     */
    private ImageView thumbView;

    /**
     * 游戏名称
     */
    private TextView nameView;

    /**
     * 游戏信息
     */
    private TextView infoView;

    /**
     * 评分
     */
    private RatingBar ratingBar;

    View giftView;

    /**
     * Full header height in pixels; getScrollOffset adds it once the list's first row has scrolled
     * out of view.
     */
    private int headerHeight;

    /**
     * Pixel distance that bounds how far onListScroll moves the header up.
     */
    private int minHeaderHeight;

    /**
     * Always the negation of minHeaderHeight. It is the lowest value passed on in onListScroll.
     */
    private int minHeaderOffset;

    /**
     * 加载视图
     */
    CenterLoadingLayout loadingLayout;

    private TypedValue tempValue = new TypedValue();

    /**
     * Both loaders are passed to BaseLoader.cancelAll in onDestroy.
     */
    private BaseLoader<GameDetailResponse> detailRequest;
    BaseLoader<CardsResponse> cardsRequest;

    /**
     * Filled by bindGameDetail from the loaded data; the header and tab code read it, so it must
     * be set before they run.
     */
    public GameDetail gameDetail;
    public int gameId;

    @Override
    protected void initViews() {
        headerView = findViewById(R.id.vheader);
        thumbView = (ImageView) findViewById(R.id.game_thumb);
        nameView = (TextView) findViewById(R.id.game_name);

        // 评分
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        // Rating progress is on a 0 to 100 scale, taken straight from gameDetail.getRating().
        ratingBar.setMax(100);

        infoView = (TextView) findViewById(R.id.tvGameInfo);

        giftView = findView(R.id.gift);

        loadingLayout = (CenterLoadingLayout) findViewById(R.id.layout_loading);
        pagerContainer = (Container) findViewById(R.id.pager_container);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        headerHeight = getResources().getDimensionPixelSize(
                R.dimen.header_detail_height);
        minHeaderHeight = getResources().getDimensionPixelSize(
                R.dimen.min_header_detail_height);
        minHeaderOffset = -minHeaderHeight;

        Bundle bundle = getIntent().getExtras();
        // Without extras, or with a game_id of zero or below, no detail request is started.
        if (bundle != null) {
            String title = bundle.getString("title");
            if (title != null) {
                setTitle(title);
            }

            gameId = bundle.getInt("game_id");
            // The retry listener is set before the first load, whether or not a load follows.
            loadingLayout.setOnRetryListener(new GameDetailRetryListener(this));

            if (gameId > 0) {
                loadGameDetail(gameId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BaseLoader.cancelAll(detailRequest, cardsRequest);
    }

    /**
     * Registers this activity as the fragment's scroll listener and stores the title and skipLoad
     * on it; fragments must already hold a list, which initTabs creates first.
     */
    private void addTab(ScrollListFragment fragment, Bundle bundle,String title, boolean skipLoad) {
        fragment.setScrollListener(this);
        fragment.setArguments(bundle);

        fragment.tabTitle = title;
        fragment.skipLoad = skipLoad;
        fragments.add(fragment);
    }

    /**
     * The loader is created once and reused on later calls, such as retries; each call gives it a
     * new callback with the current account id before starting.
     */
    final void loadGameDetail(int gameId) {
        if (detailRequest == null) {
            detailRequest = new BaseLoader<GameDetailResponse>(context);
        }

        int userid = AccountManager.getInstance(context).getAccountID();
        detailRequest.setCallback(new GameDetailCallback(this, gameId, userid));
        detailRequest.start();
    }


    private void bindHeader() {
        headerView.setVisibility(View.VISIBLE);
        loadThumb(gameDetail.getIcoUrl(), thumbView);
        nameView.setText(gameDetail.getGameName());
        ratingBar.setProgress(gameDetail.getRating());

        // 显示游戏信息
        boolean isArc = gameDetail.iType == 2;
        // categoryid is 1-based. Values above the array length, and zero or below (no category),
        // give the last entry. Example: 5 entries and categoryid 7 give index 4.
        String[] categoryArray = getResources().getStringArray(R.array.category);
        int categoryId = gameDetail.categoryid;
        if (categoryId > categoryArray.length || categoryId < 1) {
            categoryId = categoryArray.length;
        }

        String category = categoryArray[categoryId - 1];
        String edition = gameDetail.versions;
        if ($.isEmpty(edition)) {
            edition = "1.0";
        }

        // Example: category Action, size 12M, no version and language English give "Action  |  12M
        // |  V1.0  |  English"; with iType 2 the language part is left out.
        String info = category + "  |  " + gameDetail.getSize() + "  |  V" + edition;
        if (!isArc) {
            info += ("  |  " + gameDetail.language);
        }

        infoView.setText(info);

        // 为礼包界面注册事件
        if (!isArc) {
            giftView.setVisibility(View.GONE);
        } else {
            // 礼包单独获取
            loadPromoCards();

            // 礼包点击事件
            giftView.setOnClickListener(new GiftClickListener(this));
        }
    }

    private void loadPromoCards() {
        // A new loader is made on every call and replaces the earlier reference, so only the
        // latest one is cancelled in onDestroy.
        cardsRequest = new BaseLoader<CardsResponse>(context);
        cardsRequest.setCallback(new PromoCardsCallback(this));
        cardsRequest.start();
    }

    /**
     * Copies the response fields into a fresh GameDetail; data.info must not be null, while
     * data.Package may be, which leaves dataSize at its default.
     */
    void bindGameDetail(GameDetailData data) {
        gameDetail = new GameDetail();
        gameDetail.gid = data.gid;
        gameDetail.gameName = data.gameName;
        gameDetail.normalName = data.normalName;
        gameDetail.categoryid = data.categoryid;
        gameDetail.iType = data.iType;
        gameDetail.icon = data.icon;
        gameDetail.language = data.language;
        gameDetail.intro = data.intro;
        gameDetail.Praises_Despise_status = data.Praises_Despise_status;
        gameDetail.praise = data.praise;
        gameDetail.despise = data.despise;
        gameDetail.packageSize = data.packageSize;
        gameDetail.packageName = data.info.packageName;
        gameDetail.versionNumber = data.info.versionNumber;
        gameDetail.downUrl = data.info.downUrl;
        gameDetail.versions = data.versions;
        gameDetail.zipUrl = data.zipUrl;
        gameDetail.attachments = data.info.attachments;
        gameDetail.addtime = data.addtime;
        gameDetail.Stars = data.Stars;
        gameDetail.lastUpdate = data.lastUpdate;
        gameDetail.developers = data.developers;
        gameDetail.status = data.status;
        gameDetail.edition = data.edition;
        gameDetail.themes = data.themes;
        gameDetail.uri = data.uri;
        gameDetail.appDataUrl = data.appDataUrl;

        if (data.Package != null) {
            gameDetail.dataSize = data.Package.packageSize;
        }
    }

    /**
     * Needs gameDetail set. All tabs share one bundle holding game_id and game_detail; iType 2
     * gives five tabs, any other value gives two.
     */
    final void initTabs() {
        // 设置游戏名称
        setTitle(gameDetail.gameName);
        bindHeader();

        fragments = new ArrayList<BaseFragment>();

        Bundle bundle = new Bundle();
        bundle.putInt("game_id", gameId);
        bundle.putSerializable("game_detail", gameDetail);
        // Only the introduce tab loads at once. Tab order sets the page index that onListScroll
        // compares against.
        addTab(GameIntroduceFragment.newInstance(), bundle,
                getString(R.string.introduce), false);

        boolean isArc = gameDetail.iType == 2;
        if (isArc) {
            addTab(CardListFragment.newInstance(), bundle,
                    getString(R.string.gift), true);
            addTab(KaifuFragment.newInstance(), bundle,
                    getString(R.string.kaifu), true);
            addTab(GameArticleFragment.newInstance(), bundle,
                    getString(R.string.strategy), true);
            addTab(ArticleListFragment.newInstance(), bundle, "公告", true);
        } else {
            addTab(RelatedGamesFragment.newInstance(), bundle, "其他版本", true);
        }

        // Adapter, pager and strip are wired only after fragments is complete, and this activity
        // receives the page changes.
        tabAdapter = new MainTabAdapter(this, fragments);
        pagerContainer.setAdapter(tabAdapter);
        tabStrip.setViewPager(pagerContainer);
        tabStrip.setOnPageChangeListener(this);
    }


    //
    // Fragment callbacks
    //

    public int getScrollOffset(AbsListView view) {
        // Estimates how far the list has scrolled, assuming every row is as tall as the first
        // visible one. Example: first visible position 3, top -20, row height 100 and headerHeight
        // 200 give 20 + 300 + 200 = 520; position 0 with top -30 gives 30. An empty list gives 0.
        int scrollOffset = 0;

        View child = view.getChildAt(0);
        if (child != null) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            int top = child.getTop();

            int headerOffset = 0;
            if (firstVisiblePosition >= 1) {
                headerOffset = headerHeight;
            }

            scrollOffset = -top + firstVisiblePosition * child.getHeight()
                    + headerOffset;
        }

        return scrollOffset;
    }

    /**
     * Scroll hints from fragments are ignored by this activity.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
    }

    //
    // OnPageChangeListener Implementation
    //

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipe-back works only while the first page is shown.
        setSwipeBackEnabled(position == 0);

        // Only reached after initTabs, which fills fragments and sets this activity as the page
        // listener.
        BaseFragment fragment = fragments.get(position);
        if (fragment != null && fragment instanceof ListScrollListener
                && headerView != null) {
            ListScrollListener listener = (ListScrollListener) fragment;
            // Passes headerView.getHeight() plus its translationY to the newly selected
            // list.
            listener.adjustScroll((int) (headerView.getHeight() + ViewHelper.getTranslationY(headerView)));
        }
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem,
                          int visibleItemCount, int totalItemCount, int page) {
        // Scroll events from lists on pages other than the current one are ignored, so hidden
        // lists never move the header.
        if (pagerContainer.getCurrentItem() == page) {
            int scrollOffset = getScrollOffset(view);
            // The header follows the scroll upward but stops at minHeaderOffset. Example: with
            // minHeaderHeight 120, a scrollOffset of 50 gives -50, and a scrollOffset of 500 gives
            // max(-500, -120) = -120.
            int translationY = Math.max(-scrollOffset, minHeaderOffset);
            ViewHelper.setTranslationY(headerView, translationY);
        }
    }

    @Override
    protected boolean hasDownload() {
        return true;
    }
}
