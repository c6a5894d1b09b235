/*
 * Helpers the browse tests share to reach screens as a user would and to read what they show under
 * Robolectric. Navigation steps (main, drawer, tab) end by idling the main looper, so posted work
 * such as fragment changes runs before the caller looks for views or fragments. Started activities
 * are read back from the application shadow's queue of started intents and then built with
 * Robolectric. Lists are read by having each adapter draw its rows, so results do not depend on
 * what the ListView has laid out. Waiting for replies goes through TestServer.await.
 */
package com.garveno.sjxyx.browse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reaching the screens the way a user does, and reading what they show. */
final class Screens {
    /** MainActivity as WelcomeActivity starts it, then the drawer row tapped. */
    static MainActivity main(int row) throws Exception {
        // setup runs create, start, postCreate, resume and visible; the idle after it runs posted
        // work before any drawer tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // Row 1 gets no tap: the tests use the screen as started for it.
        if (row != 1) {
            drawer(main, row);
        }
        return main;
    }

    /** Taps the drawer row. */
    static void drawer(MainActivity main, int row) {
        AdapterView<?> drawer = (AdapterView<?>) main.findViewById(R.id.navigation_drawer);
        // The view passed is the drawer child at that index, null if fewer children are laid out;
        // both position and id are the row number.
        drawer.performItemClick(drawer.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }

    static <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the last tap asked for. */
    static <T extends FragmentActivity> T next(Class<T> type) {
        Intent intent = nextIntent();
        // A missing or wrong intent fails with the intent's text, for example "started null" when
        // the tap started nothing.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        return start(type, intent);
    }

    /** The intent of the activity the last tap asked for. */
    static Intent nextIntent() {
        // getNextStartedActivity removes the intent it returns, so calling it again gives a later
        // one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first added fragment of this type, in the nested fragment managers. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity, type, 0);
    }

    /** The added fragment of this type at this index in adding order (-1: the last). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int index) {
        List<T> found = new ArrayList<T>();
        // Every match is collected, parents before their children, so callers can pick one by
        // index.
        find(activity.getSupportFragmentManager().getFragments(), type, found);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        // -1 maps to the last match; any other index past the end throws
        // IndexOutOfBoundsException.
        return found.get(index < 0 ? found.size() - 1 : index);
    }

    private static <T extends Fragment> void find(List<Fragment> fragments, Class<T> type, List<T> found) {
        for (Fragment f : fragments) {
            // The class must match exactly, so a subclass of type is not collected.
            if (f != null && type == f.getClass()) {
                found.add(type.cast(f));
            }
            // Only added fragments are searched deeper, since nested tabs sit in their child
            // managers; null slots in the manager's list are skipped.
            if (f != null && f.isAdded()) {
                find(f.getChildFragmentManager().getFragments(), type, found);
            }
        }
    }

    /** Taps the row showing text: on its own click listener, else through the list's item click listener. */
    static void tap(AdapterView<?> list, int textId, String text, boolean own) {
        // Positions count every adapter row, loading rows included, and the first row showing the
        // text wins.
        int position = cells(list, textId).indexOf(text);
        if (position < 0) {
            throw new AssertionError("no row " + text);
        }
        // A fresh row is drawn so the click listener the adapter sets is present even if the list
        // shows no such child.
        View row = ((ListAdapter) list.getAdapter()).getView(position, null, list);
        if (own) {
            row.performClick();
        } else {
            // The drawn row goes in as the view, and both position and id are the position.
            list.performItemClick(row, position, position);
        }
    }

    /** Clicks the tab-strip title. */
    static void tab(View root, String title) {
        View tab = view(root, title);
        if (tab == null) {
            throw new AssertionError("no tab " + title);
        }
        tab.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The visible view showing exactly this text, or null. */
    static View view(View v, String text) {
        // A hidden view hides its whole subtree, so the search does not look below it.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match: contentEquals compares every character of the CharSequence.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = view(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the views textId under v, in layout order. */
    static List<String> texts(View v, int textId) {
        List<String> texts = new ArrayList<String>();
        // The view comes before its children, in child order, which gives layout order; unlike
        // view(), hidden views are not skipped.
        if (v.getId() == textId && v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) v).getChildAt(i), textId));
        }
        return texts;
    }

    /** The text of view textId in each row as the adapter draws it, null for rows without it shown. */
    private static List<String> cells(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<String>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Rows without textId, or with it hidden, give null, so list indexes stay equal to
            // adapter positions for tap().
            TextView text = row == null ? null : (TextView) row.findViewById(textId);
            texts.add(text != null && text.getVisibility() == View.VISIBLE ? text.getText().toString() : null);
        }
        return texts;
    }

    /** The texts of view textId the rows of the list show. */
    static List<String> rows(AdapterView<?> list, int textId) {
        List<String> texts = cells(list, textId);
        // Dropping the nulls leaves only rows that show the text, so loading rows fall away.
        texts.removeAll(Collections.singleton(null));
        return texts;
    }

    /** Waits until the list shows at least count rows with textId. */
    static List<String> await(final AdapterView<?> list, final int textId, final int count) throws Exception {
        // The count is a minimum: more rows also pass, and the rows are read again after the wait.
        TestServer.await(() -> rows(list, textId).size() >= count);
        return rows(list, textId);
    }
}
