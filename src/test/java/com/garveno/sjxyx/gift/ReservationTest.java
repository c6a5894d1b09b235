/*
 * Robolectric tests of the reserved games feature, run on a tall screen so that every row of the
 * lists is laid out. Each test first calls Gifts.register(), then reserves games through GameApi
 * or through the search screen. It then checks three things: the names in the reserved tab of a
 * MainActivity, what the server keeps (seen by opening a fresh MainActivity), and the
 * XGPushManager tags of the app. A tag is the game name followed by its game id: reserving 103 and
 * switching it on gives "萌宠消消乐103". Waiting is done with TestServer.await on a condition, or with
 * TestServer.settle where no condition is checked.
 */
package com.garveno.sjxyx.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import com.garveno.pkpk.api.GameApi;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.rush.ReservedGamesFragment;
import com.garveno.sjxyx.app.search.SearchReserveCardsActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Reserve a game and the reserved list with its switch and delete; push tags follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReservationTest {

    private static void reserve(int gameId) throws Exception {
        // The game id goes to the reservations call as the "gameid" parameter; concatenating with
        // "" turns the int into its decimal string.
        Gifts.call((p, h) -> GameApi.getInstance().reservations(p, h), "gameid", "" + gameId);
    }

    /** The reserved tab of a new MainActivity, once its list shows the given games. */
    private static ReservedGamesFragment reserved(MainActivity main, String... games) throws Exception {
        // Each call opens the tab of the MainActivity it is given, so calling it with a new
        // Gifts.main() shows what a fresh load returns from the server.
        final ReservedGamesFragment list = Gifts.tab(Gifts.fahao(main, 2), 2);
        // The names must match exactly and in order. With no names given, this waits for a list
        // with no names, as the first test does.
        TestServer.await(() -> Gifts.texts(list.listView, R.id.tv_name).equals(Arrays.asList(games)));
        return list;
    }

    private static boolean tagged(String tag) {
        return XGPushManager.getTags(Gifts.app()).contains(tag);
    }

    private static void click(ReservedGamesFragment list, int row, int id) {
        // row counts only the rows Gifts.rows returns, and id picks a view inside that row.
        Gifts.rows(list.listView).get(row).findViewById(id).performClick();
    }

    @Test
    public void reservingFromSearchTagsTheGameAndTheListReloads() throws Exception {
        Gifts.register();
        MainActivity main = Gifts.main();
        final ReservedGamesFragment list = reserved(main);
        TestServer.settle(300);
        ((HeaderViewListAdapter) list.listView.getAdapter()).getView(0, null, list.listView)
                .findViewById(R.id.btn_search).performClick();
        // The search screen is started for a result. Its intent is kept so that the result can be
        // sent back to main at the end of the test.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchReserveCardsActivity.class.getName(), opened.intent.getComponent().getClassName());

        // The search activity is built from the captured intent, so it gets whatever extras the
        // list put there.
        final SearchReserveCardsActivity search = Robolectric.buildActivity(SearchReserveCardsActivity.class, opened.intent).setup().get();
        TestServer.settle(200);
        Gifts.text(search, R.id.et_search, "三国");
        search.findViewById(R.id.btn_search).performClick();
        final android.widget.ListView results = (android.widget.ListView) search.findViewById(R.id.listview);
        TestServer.await(() -> Gifts.texts(results, R.id.game_name).equals(Arrays.asList("三国群英传")));
        // Pushing the single result must finish the search with RESULT_OK and add the tag for game
        // 106.
        Gifts.rows(results).get(0).findViewById(R.id.btn_push).performClick();
        TestServer.await(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(tagged("三国群英传106"));

        // The final wait comes after main receives the result, and expects the list to show the
        // game then.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TestServer.await(() -> Gifts.texts(list.listView, R.id.tv_name).equals(Arrays.asList("三国群英传")));
    }

    @Test
    public void theSwitchTurnsNoticesOnAndOffOnTheServerAndInThePushTags() throws Exception {
        Gifts.register();
        reserve(103);
        final ReservedGamesFragment list = reserved(Gifts.main(), "萌宠消消乐");
        click(list, 0, R.id.btn_switch);
        TestServer.await(() -> tagged("萌宠消消乐103"));
        ImageView again = (ImageView) Gifts.rows(reserved(Gifts.main(), "萌宠消消乐").listView).get(0).findViewById(R.id.btn_switch);
        assertEquals(R.drawable.switch_on, shadowOf(again.getDrawable()).getCreatedFromResId());

        // This click on the original list turns notices back off, and the tag has to disappear.
        click(list, 0, R.id.btn_switch);
        TestServer.await(() -> !tagged("萌宠消消乐103"));
    }

    @Test
    public void deleteRemovesTheGameHereOnTheServerAndFromThePushTags() throws Exception {
        Gifts.register();
        reserve(107);
        reserve(108);
        final ReservedGamesFragment list = reserved(Gifts.main(), "天天斗地主", "空战英雄");
        // The switch is turned on first so that a tag exists for the delete to remove.
        click(list, 0, R.id.btn_switch);
        TestServer.await(() -> tagged("天天斗地主107"));
        click(list, 0, R.id.btn_delete);
        TestServer.await(() -> Gifts.texts(list.listView, R.id.tv_name).equals(Arrays.asList("空战英雄")));
        assertFalse(tagged("天天斗地主107"));
        // A new MainActivity shows only 空战英雄, which proves the delete reached the server and not
        // just the list on screen.
        reserved(Gifts.main(), "空战英雄");
    }

    @Test
    public void anotherAccountLoggingInEmptiesAndReloadsTheList() throws Exception {
        Gifts.register();
        reserve(104);
        final ReservedGamesFragment list = reserved(Gifts.main(), "极速狂飙");
        // Another account logs in. The list must then show that account's game and no longer the
        // first account's game.
        Gifts.account(true, "tester", "123456");
        TestServer.await(() -> Gifts.texts(list.listView, R.id.tv_name).contains("星海征途"));
        assertFalse(Gifts.texts(list.listView, R.id.tv_name).contains("极速狂飙"));
    }

    @Test
    public void pullingDownAfterTheLastReservationWentElsewhereEmptiesTheList() throws Exception {
        Gifts.register();
        reserve(103);
        final ReservedGamesFragment list = reserved(Gifts.main(), "萌宠消消乐");
        // removed on the server already (e.g. on another device)
        Gifts.call((p, h) -> GameApi.getInstance().delReservations(p, h), "gameid", "103");
        // The spinner is set as a pull would set it. The wait then needs both the spinner stopped
        // and no rows left.
        list.refreshLayout.setRefreshing(true);
        list.onRefresh();
        TestServer.await(() -> !list.refreshLayout.isRefreshing() && Gifts.rows(list.listView).isEmpty());
    }
}
