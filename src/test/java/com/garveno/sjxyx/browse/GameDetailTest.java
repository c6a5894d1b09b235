/*
 * Exercises the game detail screen and its tabs. detail() starts GameDetailActivity with the
 * extras a game row sends, then waits until the header name is filled, the sign that the detail
 * reply has arrived. Tests then read the header, the gift badge or one tab's list. They switch
 * tabs with Screens.tab and find each tab's fragment by class. Taps are checked through
 * Screens.nextIntent, which hands over the intent a tap started, or null when none was started, so
 * each check follows its own tap.
 */
package com.garveno.sjxyx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garveno.pkpk.util.SlotType;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.GameDetailActivity;
import com.garveno.sjxyx.app.GiftListActivity;
import com.garveno.sjxyx.app.d.KaifuFragment;
import com.garveno.sjxyx.app.gamedetails.ArticleListFragment;
import com.garveno.sjxyx.app.gamedetails.CardListFragment;
import com.garveno.sjxyx.app.gamedetails.GameArticleFragment;
import com.garveno.sjxyx.app.gamedetails.GameImageActivity;
import com.garveno.sjxyx.app.gamedetails.GameIntroduceFragment;
import com.garveno.sjxyx.app.gamedetails.RelatedGamesFragment;
import com.garveno.sjxyx.app.search.SearchCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The game detail screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    /** As $.showGameDetail starts it from a game row. */
    static GameDetailActivity detail(int gameId, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("game_id", gameId).putExtra("title", name);
        // setup takes the activity through create, start and resume; the wait after it lets the
        // detail reply fill the header before the caller reads it.
        final GameDetailActivity detail = Screens.start(GameDetailActivity.class, intent);
        final TextView nameView = (TextView) detail.findViewById(R.id.game_name);
        TestServer.await(() -> nameView.getText().length() > 0);
        return detail;
    }

    @Test
    public void onlineGameShowsHeaderGiftBadgeAndItsTabs() throws Exception {
        GameDetailActivity detail = detail(101, "龙城传奇");
        assertEquals(Arrays.asList("龙城传奇"), Screens.texts(detail.findViewById(R.id.game_name), R.id.game_name));
        // The info line joins category, size and version with two spaces around each bar; a game
        // with a language adds it as a fourth part, as the 跳跳球 test shows.
        assertEquals(Arrays.asList("角色扮演  |  35.5M  |  V1.0.5"), Screens.texts(detail.findViewById(R.id.tvGameInfo), R.id.tvGameInfo));
        // the game has gifts
        final View gift = detail.findViewById(R.id.gift);
        TestServer.await(() -> gift.getVisibility() == View.VISIBLE);
        gift.performClick();
        // The badge passes on the same game_id; the default 0 makes a missing extra fail the
        // assert.
        assertEquals(101, Screens.nextIntent().getIntExtra("game_id", 0));

        View root = detail.findViewById(R.id.tabs);
        Screens.tab(root, "礼包");
        AdapterView<?> cards = list(Screens.fragment(detail, CardListFragment.class).getView());
        assertEquals(Arrays.asList("全服 龙城传奇新手卡", "双线1服 龙城传奇特权码"), Screens.await(cards, R.id.tv_cardname, 2));
        // a card with no codes left opens for picking a used one (淘号)
        Screens.tap(cards, R.id.tv_cardname, "双线1服 龙城传奇特权码", false);
        assertEquals(SlotType.TAOHAO, Screens.nextIntent().getSerializableExtra("card_detail"));
        Screens.tab(root, "开服");
        // the game's servers, latest first (shown through game_server_format)
        AdapterView<?> kaifu = list(Screens.fragment(detail, KaifuFragment.class).getView());
        List<String> servers = Screens.await(kaifu, R.id.tv_server, 3);
        // Rows carry more than the server name, so only prefixes are compared, and the first and
        // third rows fix the order, newest first.
        assertTrue(servers.toString(), servers.get(0).startsWith("双线3服") && servers.get(2).startsWith("双线1服"));
        // a server of the game shown opens nothing
        Screens.tap(kaifu, R.id.tv_server, servers.get(0), true);
        assertNull(Screens.nextIntent());
        Screens.tab(root, "攻略");
        assertEquals(Arrays.asList("龙城传奇职业选择指南", "龙城传奇新手入门攻略"),
                Screens.await(list(Screens.fragment(detail, GameArticleFragment.class).getView()), R.id.tv_title, 2));
        Screens.tab(root, "公告");
        assertEquals(Arrays.asList("龙城传奇双线3服开服公告"),
                Screens.await(list(Screens.fragment(detail, ArticleListFragment.class).getView()), R.id.tv_title, 1));
    }

    @Test
    public void aGameWithoutCategoryShowsItsHeaderAsOtherGames() throws Exception {
        // 跳跳球 has category 0, which the header shows as the last one, 其他游戏
        GameDetailActivity detail = detail(109, "跳跳球");
        assertEquals(Arrays.asList("其他游戏  |  5.2M  |  V1.0  |  中文"), Screens.texts(detail.findViewById(R.id.tvGameInfo), R.id.tvGameInfo));
    }

    @Test
    public void aGameWithoutGiftsShowsNoGiftBadge() throws Exception {
        // one the server does not know: no detail and no gifts come
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("game_id", 999);
        GameDetailActivity detail = Screens.start(GameDetailActivity.class, intent);
        // When nothing arrives there is no change to wait for, so the test settles for a fixed
        // time before checking that the badge stayed gone.
        TestServer.settle(500);
        assertEquals(View.GONE, detail.findViewById(R.id.gift).getVisibility());
    }

    @Test
    public void introShowsSummaryAndScreenshotsOpenTheViewer() throws Exception {
        GameDetailActivity detail = detail(101, "龙城传奇");
        View intro = Screens.fragment(detail, GameIntroduceFragment.class).getView();
        final ViewGroup shots = (ViewGroup) intro.findViewById(R.id.game_image_gallery);
        // The gallery gets one child per screenshot, so three children means all the images have
        // been added.
        TestServer.await(() -> shots.getChildCount() == 3);
        assertEquals("龙城传奇是一款示例角色扮演网游，攻城略地，与好友并肩作战。",
                ((TextView) intro.findViewById(R.id.game_summary)).getText().toString());

        // Clicking the second shot opens the viewer at index 1 with the whole list; entry 1 is the
        // second shot's path joined to the test server's base URL.
        shots.getChildAt(1).performClick();
        GameImageActivity viewer = Screens.next(GameImageActivity.class);
        assertEquals(1, viewer.getIntent().getIntExtra("INDEX", -1));
        assertEquals(TestServer.start().baseUrl() + "files/shot2.png",
                viewer.getIntent().getStringArrayListExtra("DATA").get(1));
    }

    @Test
    public void singlePlayerGameListsItsOtherVersions() throws Exception {
        GameDetailActivity detail = detail(104, "极速狂飙");
        // A single-player game shows no gift badge.
        assertEquals(View.GONE, detail.findViewById(R.id.gift).getVisibility());
        Screens.tab(detail.findViewById(R.id.tabs), "其他版本");
        // same normalName, without the game itself
        AdapterView<?> related = list(Screens.fragment(detail, RelatedGamesFragment.class).getView());
        assertEquals(Arrays.asList("极速狂飙 高清版 1.2 HD"), Screens.await(related, R.id.game_name, 1));
    }

    @Test
    public void theLoadingRowsOfTheGiftListsOpenNothing() throws Exception {
        // 三国群英传 has eight cards, six of them named 云岭: a page of five, then the loading row
        GameDetailActivity detail = detail(106, "三国群英传");
        Screens.tab(detail.findViewById(R.id.tabs), "礼包");
        // The card tab's first page holds five rows, so the row after them is the loading row that
        // tapLoadingRow clicks.
        tapLoadingRow(list(Screens.fragment(detail, CardListFragment.class).getView()));
        final View gift = detail.findViewById(R.id.gift);
        TestServer.await(() -> gift.getVisibility() == View.VISIBLE);
        gift.performClick();
        GiftListActivity gifts = Screens.next(GiftListActivity.class);
        // Written in full because the gift list screen uses a different CardListFragment class
        // from the detail tab's imported one.
        tapLoadingRow(list(Screens.fragment(gifts, com.garveno.sjxyx.app.CardListFragment.class).getView()));
        // 发号 → 搜索礼包
        SearchCardsActivity search = Screens.start(SearchCardsActivity.class, new Intent(detail, SearchCardsActivity.class));
        TestServer.settle(200);
        ((TextView) search.findViewById(R.id.et_search)).setText("云岭");
        search.findViewById(R.id.btn_search).performClick();
        // The result list sits in the fragment tagged search_card, found by tag rather than by
        // class.
        tapLoadingRow(list(search.getSupportFragmentManager().findFragmentByTag("search_card").getView()));
    }

    /**
     * Waits for five card rows, then clicks the adapter's last position with a null view and id 0,
     * and expects no activity to start. This only hits the loading row when the list has more
     * cards than one page shows.
     */
    private static void tapLoadingRow(AdapterView<?> cards) throws Exception {
        Screens.await(cards, R.id.tv_cardname, 5);
        cards.performItemClick(null, cards.getCount() - 1, 0);
        assertNull(Screens.nextIntent());
    }

    /**
     * Every list screen here uses the view id listview, so one cast serves all fragments.
     */
    private static AdapterView<?> list(View fragmentView) {
        return (AdapterView<?>) fragmentView.findViewById(R.id.listview);
    }
}
