/*
 * Robolectric tests of the codes screen: the grab list with its slide header and type tabs, the
 * paged list of leftover codes, pull-to-refresh on both, a game's gift list and card search. Tests
 * reach the screens through the Gifts helpers or build an activity from an intent. They wait with
 * TestServer for server-filled rows, then tap rows and check which card detail is started.
 * opened() sums up each started detail as "card name/slot type", so one assertion covers both
 * which card opened and whether as a grab (QIANGHAO) or a leftover (TAOHAO). The h2000dp qualifier
 * gives a 2000dp-tall screen.
 */
package com.garveno.sjxyx.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garveno.pkpk.api.PackageApi;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.util.SlotType;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.CardListFragment;
import com.garveno.sjxyx.app.FahaoFragment;
import com.garveno.sjxyx.app.GiftListActivity;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;
import com.garveno.sjxyx.app.card.CardDetailActivity;
import com.garveno.sjxyx.app.rush.GiftFragment;
import com.garveno.sjxyx.app.rush.RushFragment;
import com.garveno.sjxyx.app.search.CardSearchFragment;
import com.garveno.sjxyx.app.search.SearchCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The codes tab (grab list, leftover codes), a game's gift list and card search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CodesTabTest {

    /** The card a row opens, and whether as a grab (QIANGHAO) or a leftover code (TAOHAO). */
    private static String opened(Activity host) {
        // Takes the start off Robolectric's queue, so each call sees only the latest row tapped;
        // it throws if nothing was started.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        // For example "星海征途激活码/QIANGHAO": the card's name and the mode joined by a slash.
        return ((SCard) next.getSerializableExtra("card")).cardName + "/" + next.getSerializableExtra("card_detail");
    }

    @Test
    public void grabListShowsSlidesAndTheCardsOfEachTypeTab() throws Exception {
        MainActivity main = Gifts.main();
        FahaoFragment fahao = Gifts.fahao(main, 0);
        final RushFragment rush = Gifts.tab(fahao, 0);
        // The server's grab list holds four cards across the type tabs.
        TestServer.await(() -> Gifts.texts(rush.listView, R.id.tv_name).size() == 4);
        assertEquals(Arrays.asList("星海征途", "三国群英传", "三国群英传", "萌宠消消乐"), Gifts.texts(rush.listView, R.id.tv_name));
        // Gifts.rows leaves headers out, so the header at position 0 is drawn directly through the
        // HeaderViewListAdapter.
        View header = ((HeaderViewListAdapter) rush.listView.getAdapter()).getView(0, null, rush.listView);
        // One indicator button per slide, so two slides are expected.
        assertEquals(2, ((RadioGroup) header.findViewById(R.id.gallery_indicator)).getChildCount());
        View gallery = header.findViewById(R.id.gallery);
        // A press at (20,20) and a release 10 ms later at (22,20), a 2-pixel move that the gallery
        // must treat as a tap on the current slide.
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 22, 20, 0));
        Intent slide = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftListActivity.class.getName(), slide.getComponent().getClassName());
        // The slide opens the gift list of game 101, the same id the gift-list test uses.
        assertEquals(101, slide.getIntExtra("game_id", 0));

        header.findViewById(R.id.rb_activation_code).performClick();
        // Switching the type tab reloads the list; polling for the exact list proves the old rows
        // were replaced.
        TestServer.await(() -> Gifts.texts(rush.listView, R.id.tv_name).equals(Arrays.asList("星海征途")));
        Gifts.rows(rush.listView).get(0).performClick();
        assertEquals("星海征途激活码/" + SlotType.QIANGHAO, opened(main));

        header.findViewById(R.id.rb_privileged_code).performClick();
        TestServer.await(() -> Gifts.texts(rush.listView, R.id.tv_name).equals(Arrays.asList("龙城传奇")));
        Gifts.rows(rush.listView).get(0).performClick();
        // Privileged-code rows open as leftovers (TAOHAO), unlike activation codes, which open as
        // grabs.
        assertEquals("龙城传奇特权码/" + SlotType.TAOHAO, opened(main));

        header.findViewById(R.id.btn_search).performClick();
        // The search button in the header opens the card search screen.
        assertEquals(SearchCardsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leftoverCodesPageOnAndEveryRowOpensTheLeftoverDetail() throws Exception {
        Gifts.register();
        // a code of 萌宠消消乐礼包 handed out: it joins the leftover list, on its second page
        Gifts.call((p, h) -> PackageApi.getInstance().receive(p, h), "packageid", "1007");
        MainActivity main = Gifts.main();
        final GiftFragment gifts = Gifts.tab(Gifts.fahao(main, 1), 1);
        // The first page holds five rows.
        TestServer.await(() -> Gifts.rows(gifts.listView).size() == 5);
        // the list's end is on screen: the next page is asked for 100 ms later
        Gifts.later(150);
        TestServer.await(() -> Gifts.texts(gifts.listView, R.id.tv_cardname).contains("全服 萌宠消消乐礼包"));
        // More than five rows shows the second page was appended, not swapped in.
        assertTrue(Gifts.texts(gifts.listView, R.id.tv_cardname).size() > 5);
        int last = Gifts.rows(gifts.listView).size() - 1;
        // The last row belongs to the appended page, so the detail must open in leftover mode.
        Gifts.rows(gifts.listView).get(last).performClick();
        assertEquals("萌宠消消乐礼包/" + SlotType.TAOHAO, opened(main));
    }

    @Test
    public void pullingDownTheGrabAndLeftoverListsShowsTheNewCountsAndStopsTheSpinner() throws Exception {
        Gifts.register();
        MainActivity main = Gifts.main();
        final RushFragment rush = Gifts.tab(Gifts.fahao(main, 0), 0);
        TestServer.await(() -> Gifts.texts(rush.listView, R.id.tv_remain_count).size() == 4);
        // Remaining shares read before the new codes are handed out, to compare against after the
        // refresh.
        final List<String> shares = Gifts.texts(rush.listView, R.id.tv_remain_count);
        final GiftFragment gifts = Gifts.tab(Gifts.fahao(main, 1), 1);
        TestServer.await(() -> Gifts.rows(gifts.listView).size() == 5);
        // Handed-out counts read before the extra codes, for the same comparison.
        final List<String> handedOut = Gifts.texts(gifts.listView, R.id.tv_count);
        // one more code of 萌宠消消乐礼包 and of 龙城传奇新手卡 handed out
        Gifts.call((p, h) -> PackageApi.getInstance().receive(p, h), "packageid", "1007");
        Gifts.call((p, h) -> PackageApi.getInstance().receive(p, h), "packageid", "1001");
        pull(rush);
        // Both conditions are needed: the spinner stopping alone could come from a reload that
        // returned the old numbers.
        TestServer.await(() -> !rush.refreshLayout.isRefreshing() && !shares.equals(Gifts.texts(rush.listView, R.id.tv_remain_count)));
        pull(gifts);
        TestServer.await(() -> !gifts.refreshLayout.isRefreshing() && !handedOut.equals(Gifts.texts(gifts.listView, R.id.tv_count)));
    }

    /** What a pull-down on the list does: the spinner shows and the fragment is told. */
    private static void pull(BaseRefreshFragment list) {
        // The spinner is turned on first, so a refresh that stops it can be seen afterwards.
        list.refreshLayout.setRefreshing(true);
        list.onRefresh();
    }

    @Test
    public void aGamesGiftListOpensEachCardByItsRemainingCodes() throws Exception {
        Intent intent = new Intent(Gifts.app(), GiftListActivity.class).putExtra("game_id", 101);
        GiftListActivity activity = Robolectric.buildActivity(GiftListActivity.class, intent).setup().get();
        final CardListFragment list = (CardListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Game 101 has two cards: one grab and one leftover.
        TestServer.await(() -> Gifts.rows(list.listView).size() == 2);
        ListView lv = list.listView;
        // a grab row shows its share of codes left beside its bar, a leftover row its label and the codes handed out
        TextView share = (TextView) Gifts.rows(lv).get(0).findViewById(R.id.tv_remain_count);
        // The share must be a positive whole percent with no leading zero, so 0% and 05% both
        // fail.
        assertTrue(share.getText().toString(), share.getText().toString().matches("[1-9][0-9]*%"));
        assertEquals(View.VISIBLE, ((View) share.getParent()).getVisibility());
        ViewGroup handedOut = (ViewGroup) Gifts.rows(lv).get(1).findViewById(R.id.remain_count_layout);
        // The leftover row's count block starts with its label.
        assertEquals("剩余", ((TextView) handedOut.getChildAt(0)).getText().toString());
        // Passing the row's own position matters because the click handler picks the card by
        // position; this list has no header, so 0 and 1 match the data.
        lv.performItemClick(Gifts.rows(lv).get(0), 0, 0);
        assertEquals("龙城传奇新手卡/" + SlotType.QIANGHAO, opened(activity));
        lv.performItemClick(Gifts.rows(lv).get(1), 1, 1);
        assertEquals("龙城传奇特权码/" + SlotType.TAOHAO, opened(activity));
    }

    @Test
    public void cardSearchFindsTheCardsOfAGameByName() throws Exception {
        SearchCardsActivity activity = Robolectric.buildActivity(SearchCardsActivity.class).setup().get();
        // Gives the screen's startup work time to finish before typing.
        TestServer.settle(200);
        Gifts.text(activity, R.id.et_search, "星海");
        activity.findViewById(R.id.btn_search).performClick();
        // The results fragment is looked up by its tag, search_card, once the search button has
        // been pressed.
        final CardSearchFragment search = (CardSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("search_card");
        final ListView lv = (ListView) search.getView().findViewById(R.id.listview);
        TestServer.await(() -> Gifts.rows(lv).size() == 2);
        lv.performItemClick(Gifts.rows(lv).get(1), 1, 1);
        // The second result for 星海 is the activation code, which opens as a grab.
        assertEquals("星海征途激活码/" + SlotType.QIANGHAO, opened(activity));
    }
}
