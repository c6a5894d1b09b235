/*
 * Covers the online home tab, the single-player home with its shortcut tiles, and the hot and new
 * tabs of both sections. It also checks paging and refresh of their lists. Screens.main(1) stays
 * on the screen as started, while main(2) taps drawer row 2, whose tabs live in
 * SinglePlayerGamesFragment. Paging comes from scrollToEnd, which selects the last row and
 * advances the main looper so the list's delayed request for the next page runs. Screens.await
 * then waits for the extra rows. Two tests build a Gallery with a SlideAdapter and a bare Game
 * directly, with no reply involved.
 */
package com.garveno.sjxyx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveno.pkpk.home.SlideAdapter;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.Slide;
import com.garveno.pkpk.widget.Gallery;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.ArticleFragment;
import com.garveno.sjxyx.app.SinglePlayerGamesFragment;
import com.garveno.sjxyx.app.GameListActivity;
import com.garveno.sjxyx.app.NewsListActivity;
import com.garveno.sjxyx.app.UrlGameListFragment;
import com.garveno.sjxyx.app.WebSiteActivity;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;
import com.garveno.sjxyx.app.fragment.HomeFragment;
import com.garveno.sjxyx.app.fragment.HotGameFragment;
import com.garveno.sjxyx.app.fragment.NewGameFragment;
import com.garveno.sjxyx.app.games.HotGameListFragment;
import com.garveno.sjxyx.app.games.NewGameListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home (首页) and single-player (单机) tabs and their game lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void onlineHomeShowsHeaderAndPagesOnScroll() throws Exception {
        MainActivity main = Screens.main(1);
        HomeFragment home = Screens.fragment(main, HomeFragment.class);
        ListView list = (ListView) home.getView().findViewById(R.id.listview);
        // Five rows are the first page; the header's slides and recommendations are checked only
        // after it has arrived.
        assertEquals(Arrays.asList("龙城传奇", "星海征途", "三国群英传", "萌宠消消乐", "天天斗地主"),
                Screens.await(list, R.id.tv_game_name, 5));
        // header: a slide indicator for each of the three slides, and four recommended games
        assertEquals(3, ((ViewGroup) home.getView().findViewById(R.id.gallery_indicator)).getChildCount());
        ViewGroup recommend = (ViewGroup) main.findViewById(R.id.layout_recommend);
        // The recommend layout is found from the activity; its tv_name texts are the four
        // recommended games in order.
        assertEquals(Arrays.asList("龙城传奇", "星海征途", "三国群英传", "萌宠消消乐"), Screens.texts(recommend, R.id.tv_name));
        // scrolling to the end reads page 2
        scrollToEnd(list);
        // After page 2 the list holds seven rows, and the slice from 5 to 7 is page 2 alone.
        assertEquals(Arrays.asList("空战英雄", "极速狂飙"), Screens.await(list, R.id.tv_game_name, 7).subList(5, 7));

        // a tap on the first slide opens its game, and pull-to-refresh works again after it
        View gallery = home.getView().findViewById(R.id.gallery);
        // Down and up 90 ms and 5 px apart count as a tap on the first slide, which must start
        // that slide's game, 101.
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 55, 50, 0));
        assertEquals(101, Screens.nextIntent().getIntExtra("game_id", 0));
        assertTrue(home.getView().findViewById(R.id.refresh).isEnabled());
        // false sends the tap through the list's item click listener.
        Screens.tap(list, R.id.tv_game_name, "星海征途", false);
        assertEquals(102, Screens.nextIntent().getIntExtra("game_id", 0));
    }

    @Test
    public void singlePlayerHomeShortcutTilesOpenTheirLists() throws Exception {
        MainActivity main = Screens.main(2);
        // -1 takes the HomeFragment found last, the one the drawer tap to row 2 brought in after
        // the screen's first home.
        HomeFragment home = Screens.fragment(main, HomeFragment.class, -1);
        ListView list = (ListView) home.getView().findViewById(R.id.listview);
        // header and first page
        assertEquals("萌宠消消乐", Screens.await(list, R.id.tv_game_name, 5).get(0));
        // tiles
        final View kaifu = home.getView().findViewById(R.id.layout_kaifu);
        // Tile text comes with the reply, so the test waits for a visible 开服 under the tile before
        // clicking it.
        TestServer.await(() -> Screens.view(kaifu, "开服") != null);
        View baodian = home.getView().findViewById(R.id.layout_baodian);
        assertEquals(Arrays.asList("宝典"), Screens.texts(baodian, R.id.tvTitle));

        kaifu.performClick();
        GameListActivity games = Screens.next(GameListActivity.class);
        // The 开服 tile opens GameListActivity, whose UrlGameListFragment holds the list checked
        // below.
        UrlGameListFragment first = Screens.fragment(games, UrlGameListFragment.class);
        // the TJ url, page 1
        assertEquals(Arrays.asList("极速狂飙 高清版", "空战英雄", "极速狂飙", "萌宠消消乐", "天天斗地主"),
                Screens.await(first.listView, R.id.tv_game_name, 5));

        baodian.performClick();
        NewsListActivity news = Screens.next(NewsListActivity.class);
        ArticleFragment articles = Screens.fragment(news, ArticleFragment.class);
        // the guides, newest first
        assertEquals(Arrays.asList("星海征途舰队养成", "三国群英传武将搭配", "龙城传奇职业选择指南", "龙城传奇新手入门攻略"),
                Screens.await(articles.listView, R.id.tv_title, 4));
        // true uses the article row's own click handler, which must start WebSiteActivity with the
        // page in its url extra.
        Screens.tap(articles.listView, R.id.tv_title, "龙城传奇新手入门攻略", true);
        Intent page = Screens.nextIntent();
        assertEquals(WebSiteActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.portal.example/appin/1.htm", page.getStringExtra("url"));
    }

    @Test
    public void aHeaderWithoutSlidesStillShowsItsGamesAndRecommendations() throws Exception {
        // the single-player header comes with games and four recommendations, but no slides
        MainActivity main = Screens.main(2);
        HomeFragment home = Screens.fragment(main, HomeFragment.class, -1);
        ListView list = (ListView) home.getView().findViewById(R.id.listview);
        assertEquals(Arrays.asList("萌宠消消乐", "极速狂飙", "极速狂飙 高清版", "天天斗地主", "空战英雄"),
                Screens.await(list, R.id.tv_game_name, 5));
        assertEquals(Arrays.asList("萌宠消消乐", "极速狂飙", "天天斗地主", "空战英雄"),
                Screens.texts(home.getView().findViewById(R.id.layout_recommend), R.id.tv_name));
    }

    @Test
    public void tabBarsLabelHotAndNewListsAlike() throws Exception {
        MainActivity main = Screens.main(1);
        Screens.tab(main.findViewById(R.id.tabs), "热门");
        // shown() waits for n rows in the list of the fragment found by class and returns their
        // names.
        assertEquals(Arrays.asList("星海征途", "三国群英传", "龙城传奇"), shown(main, HotGameFragment.class, 3));
        Screens.tab(main.findViewById(R.id.tabs), "最新");
        assertEquals("龙城传奇", shown(main, NewGameFragment.class, 5).get(0));

        // Drawer row 2 brings in the single-player section, whose hot and new tabs use their own
        // fragment classes.
        Screens.drawer(main, 2);
        Screens.tab(consoleTabs(main), "热门");
        assertEquals("萌宠消消乐", shown(main, HotGameListFragment.class, 5).get(0));
        Screens.tab(consoleTabs(main), "最新");
        assertEquals(Arrays.asList("极速狂飙 高清版", "空战英雄", "极速狂飙", "萌宠消消乐", "天天斗地主"),
                shown(main, NewGameListFragment.class, 5));
    }

    @Test
    public void listPagesOnScrollAndPullRefreshReadsPageOneAgain() throws Exception {
        MainActivity main = Screens.main(2);
        Screens.tab(consoleTabs(main), "热门");
        HotGameListFragment hot = Screens.fragment(main, HotGameListFragment.class);
        ListView list = (ListView) hot.getView().findViewById(R.id.listview);
        Screens.await(list, R.id.tv_game_name, 5);
        scrollToEnd(list);
        // Page 2 of this list adds one game, so a sixth row shows the scroll read page 2.
        assertEquals("龙城传奇", Screens.await(list, R.id.tv_game_name, 6).get(5));

        // a pull sets the spinner and calls the fragment's refresh listener
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) hot.getView().findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        hot.onRefresh();
        // Refresh is seen to end when the spinner goes off, which is what this wait checks.
        TestServer.await(() -> !refresh.isRefreshing());
        // page 1 replaces the pages read (at the end of the list page 2 may follow again)
        List<String> rows = Screens.rows(list, R.id.tv_game_name);
        assertEquals(Arrays.asList("萌宠消消乐", "天天斗地主", "极速狂飙", "空战英雄", "极速狂飙 高清版"), rows.subList(0, 5));
        // Up to six rows pass, because page 2 may add back its single row.
        assertTrue(rows.size() <= 6);
    }

    @Test
    public void slidesThatComeAfterTheGalleryIsLaidOutShowFromTheFirst() throws Exception {
        MainActivity main = Screens.main(1);
        Gallery gallery = new Gallery(main);
        SlideAdapter slides = new SlideAdapter(main);
        slides.setGallery(gallery);
        gallery.setAdapter(slides);
        main.addContentView(gallery, new ViewGroup.LayoutParams(480, 200));
        // Idling before setSlides makes the slides arrive after the gallery is laid out, the case
        // this test is about; without it they would come before layout.
        ShadowLooper.idleMainLooper();
        slides.setSlides(Arrays.asList(new Slide(), new Slide(), new Slide()));
        // The gallery must still move to this item when slides arrive late.
        assertEquals(1998, gallery.getCurrentItem());
    }

    @Test
    public void aGameWithoutVotesRatesZero() {
        // A freshly built Game has no votes, and its rating must still read 0.0.
        assertEquals("0.0", new Game().getRatingF());
    }

    /**
     * Bounded by BaseRefreshFragment because listView is a field of it, so one helper serves all
     * four list fragments.
     */
    private static List<String> shown(MainActivity main, Class<? extends BaseRefreshFragment> type, int n)
            throws Exception {
        return Screens.await(Screens.fragment(main, type).listView, R.id.tv_game_name, n);
    }

    /**
     * The single-player tab strip sits inside SinglePlayerGamesFragment's view, not in the
     * activity's tabs view that the online section uses.
     */
    private static View consoleTabs(MainActivity main) {
        return Screens.fragment(main, SinglePlayerGamesFragment.class).getView();
    }

    static void scrollToEnd(ListView list) throws Exception {
        // The adapter must be set and hold rows; idling 200 ms leaves room beyond the list's 100
        // ms delay before it asks for the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        // layout reports the scroll; the list asks for more 100 ms after it
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }
}
