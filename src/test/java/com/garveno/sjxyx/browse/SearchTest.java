/*
 * Covers the game search screen reached from the main screen's search menu item: hot keys, keyword
 * search and result taps, the kept history, an empty keyword, and the hot key layout. open()
 * clicks the menu item, checks the intent it started and builds SearchGamesActivity from it
 * through a controller. The history test can therefore destroy one screen before opening the next
 * and see what it kept. search() types into the field and clicks the button, and result lists are
 * then awaited through Screens.await.
 */
package com.garveno.sjxyx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.pkpk.widget.FloatLayout;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.search.SearchGamesActivity;
import com.garveno.sjxyx.app.search.SearchReserveCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Game search: hot keys, search, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** From the search item of the home tab. */
    private static ActivityController<SearchGamesActivity> open() throws Exception {
        MainActivity main = Screens.main(1);
        // The menu item is clicked through the activity shadow; the intent it started is checked
        // before the screen is built from it.
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.action_search);
        Intent intent = Screens.nextIntent();
        assertEquals(SearchGamesActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity so callers can drive its lifecycle.
        ActivityController<SearchGamesActivity> screen = Robolectric.buildActivity(SearchGamesActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static void search(SearchGamesActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        screen.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void hotKeysAndSearchResultsOpenTheGame() throws Exception {
        SearchGamesActivity screen = open().get();
        final ViewGroup hot = (ViewGroup) screen.findViewById(R.id.floatlayout);
        // Six children: a header showing 热门搜索 under the same tv_name id, then five keys.
        TestServer.await(() -> hot.getChildCount() == 6);
        assertEquals(Arrays.asList("热门搜索", "龙城传奇", "萌宠消消乐", "极速狂飙", "三国群英传", "天天斗地主"), Screens.texts(hot, R.id.tv_name));
        // Child 4 is 三国群英传 because child 0 is the header, and it opens game 106.
        hot.getChildAt(4).performClick();
        assertEquals(106, Screens.nextIntent().getIntExtra("game_id", 0));

        search(screen, "极速");
        ListView results = (ListView) screen.findViewById(R.id.lv_keys);
        assertEquals(Arrays.asList("极速狂飙", "极速狂飙 高清版"), Screens.await(results, R.id.tv_name, 2));
        // false sends the tap through the list's item click listener; the HD version is game 105.
        Screens.tap(results, R.id.tv_name, "极速狂飙 高清版", false);
        assertEquals(105, Screens.nextIntent().getIntExtra("game_id", 0));
    }

    @Test
    public void aKeyThatWrapsStartsBelowTheTallerLineAbove() throws Exception {
        // Only the opened search screen's context is used; the layout is built and measured on its
        // own.
        FloatLayout keys = new FloatLayout(open().get());
        View tall = new View(keys.getContext());
        View low = new View(keys.getContext());
        keys.addView(tall, 200, 40);
        keys.addView(low, 200, 20);
        // Width exactly 300 and height unspecified: two 200-wide views cannot share a line, so the
        // second wraps.
        keys.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        keys.layout(0, 0, 300, keys.getMeasuredHeight());
        // The wrapped view starts at the first line's height, 40, and the total is 40 + 20 = 60,
        // so a line is as tall as its tallest child.
        assertEquals(40, low.getTop());
        assertEquals(60, keys.getMeasuredHeight());
    }

    @Test
    public void theLoadingRowsOfBothSearchListsOpenNothing() throws Exception {
        // "n" is in the normalName of seven games: one page of five, then the loading row
        SearchGamesActivity screen = open().get();
        search(screen, "n");
        ListView results = (ListView) screen.findViewById(R.id.lv_keys);
        Screens.await(results, R.id.tv_name, 5);
        // Position 5 is the loading row below the first page of five results.
        results.performItemClick(null, 5, 5);
        // The reserve-card search is started directly, with the keyword in the search_card_key
        // extra.
        Intent intent = new Intent(screen, SearchReserveCardsActivity.class).putExtra("search_card_key", "n");
        ListView reserve = (ListView) Screens.start(SearchReserveCardsActivity.class, intent).findViewById(R.id.listview);
        Screens.await(reserve, R.id.game_name, 5);
        reserve.performItemClick(null, 5, 5);
        assertNull(Screens.nextIntent());
    }

    @Test
    public void historyIsKeptAndClearedByItsButton() throws Exception {
        ActivityController<SearchGamesActivity> first = open();
        search(first.get(), "三国");
        // The first screen is torn down before the second opens, so the second shows what the
        // first kept.
        first.pause().stop().destroy();

        ActivityController<SearchGamesActivity> second = open();
        ListView history = (ListView) second.get().findViewById(R.id.lv_hottest_keys);
        assertEquals("三国", history(history).get(0));
        // The footer is the clear button; its click empties the rows at once, and the third
        // opening shows the clearing was kept.
        footer(history).performClick();
        assertEquals(new ArrayList<String>(), history(history));
        second.pause().stop().destroy();

        SearchGamesActivity third = open().get();
        assertEquals(new ArrayList<String>(),
                history((ListView) third.findViewById(R.id.lv_hottest_keys)));
    }

    @Test
    public void emptyKeywordAsksForOneAndSearchesNothing() throws Exception {
        SearchGamesActivity screen = open().get();
        ListView history = (ListView) screen.findViewById(R.id.lv_hottest_keys);
        int before = history(history).size();
        EditText edit = (EditText) screen.findViewById(R.id.et_search);
        // With only spaces the button is disabled, and the keyboard's search action sets the hint
        // as the field's error. History then stays visible and unchanged.
        edit.setText("   ");
        assertTrue(!screen.findViewById(R.id.btn_search).isEnabled());
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(screen.getString(R.string.search_game_hint), String.valueOf(edit.getError()));
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(before, history(history).size());
    }

    /** The history rows, below the hot keys header. */
    private static List<String> history(ListView list) {
        // The wrapped adapter holds only the history rows, without the header and footer views the
        // list adds around them.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(((TextView) rows.getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View footer(ListView list) {
        // The last position of the list's own adapter, the footer when one was added, drawn fresh
        // through getView.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }
}
