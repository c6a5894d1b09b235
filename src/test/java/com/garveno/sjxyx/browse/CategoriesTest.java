/*
 * Drives the category tab under Robolectric. Each test opens the main screen on drawer row 1,
 * clicks the 分类 tab and finds a category cell in the ClassifyFragment list. It then checks either
 * the screen that cell opens or what a later visit shows. Waiting goes through TestServer.await
 * with a boolean condition, so cell and Screens.await return only once the list has drawn what the
 * test needs. The cache test shares the FileCache entry "classify" between two MainActivity
 * instances.
 */
package com.garveno.sjxyx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.pkpk.cache.FileCache;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.CategoryGameActivity;
import com.garveno.sjxyx.app.GameListFragment;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.fragment.ClassifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The category tab and a category's games. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void categoryTapOpensItsOnlineGames() throws Exception {
        MainActivity main = Screens.main(1);
        Screens.tab(main.findViewById(R.id.tabs), "分类");
        ListView list = list(Screens.fragment(main, ClassifyFragment.class));
        // The click goes to the cell view itself, not to a list item, because each list row holds
        // two cells.
        cell(list, "策略塔防").performClick();

        // Screens.next fails unless the intent the click started names CategoryGameActivity, and
        // the new screen's title must equal the cell's text.
        CategoryGameActivity category = Screens.next(CategoryGameActivity.class);
        assertEquals("策略塔防", category.getTitle().toString());
        GameListFragment games = Screens.fragment(category, GameListFragment.class);
        // mid 69: the online games of category 7
        assertEquals(Arrays.asList("星海征途", "三国群英传"), Screens.await(games.listView, R.id.tv_game_name, 2));
    }

    @Test
    public void categoryWithoutGamesShowsTheEmptyState() throws Exception {
        MainActivity main = Screens.main(1);
        Screens.tab(main.findViewById(R.id.tabs), "分类");
        // The wait below uses Screens.view, which only matches visible views, so the loading
        // layout must itself be visible and show 数据为空.
        cell(list(Screens.fragment(main, ClassifyFragment.class)), "动作冒险").performClick();
        // The loading view is looked up once, before waiting, so the condition keeps checking the
        // same view while the reply arrives.
        final View loading = Screens.fragment(Screens.next(CategoryGameActivity.class), GameListFragment.class)
                .getView().findViewById(R.id.layout_loading);
        TestServer.await(() -> Screens.view(loading, "数据为空") != null);
    }

    /** A reply with categories is kept as the reply, and the next visit shows it from there. */
    @Test
    public void nextVisitShowsTheCachedCategories() throws Exception {
        FileCache cache = FileCache.getInstance(RuntimeEnvironment.getApplication());
        // Deleting the cached file first makes this visit ask the server, so the test does not
        // pick up a reply saved by an earlier run.
        cache.getFile("classify").delete();
        MainActivity main = Screens.main(1);
        Screens.tab(main.findViewById(R.id.tabs), "分类");
        // The cell lookup only waits for the list to be drawn, which means the reply has arrived
        // and should have been saved.
        cell(list(Screens.fragment(main, ClassifyFragment.class)), "棋牌桌游");
        String saved = cache.readString("classify");
        assertTrue(saved, saved != null && saved.contains("棋牌桌游"));
        // a fresh cache is read instead of asking again: what it holds is shown
        cache.saveString("classify", saved.replace("棋牌桌游", "桌游"));

        MainActivity again = Screens.main(1);
        Screens.tab(again.findViewById(R.id.tabs), "分类");
        cell(list(Screens.fragment(again, ClassifyFragment.class, -1)), "桌游");
    }

    /**
     * Casts without a check, so the fragment's view must already exist; Screens.tab idles the main
     * looper after its click so that it does.
     */
    private static ListView list(ClassifyFragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.listview);
    }

    /** The category cell showing this title, once the list shows it. */
    private static View cell(final ListView list, final String title) throws Exception {
        // A one-element array lets the lambda record the match, since a lambda can only capture
        // effectively final locals.
        final View[] found = new View[1];
        TestServer.await(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Rows are drawn fresh through the adapter with no recycled view, so cells are
                // found even where the ListView has not laid them out.
                View row = adapter.getView(i, null, list);
                // Both the left and the right cell of every row are checked, and the loop never
                // breaks, so if a title appears twice the last match is returned.
                for (int id : new int[]{R.id.layout_item_left, R.id.layout_item_right}) {
                    View cell = row.findViewById(id);
                    if (title.contentEquals(((TextView) cell.findViewById(R.id.tv_name)).getText())) {
                        found[0] = cell;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
