/*
 * Drives the game detail screen's comment list in Robolectric tests and reads or writes the test
 * server through the app's own ForumApi request classes. The request helpers block the test thread
 * on TestServer.await until an asynchronous callback fills an AtomicReference. openGame builds the
 * activity and waits for the comment count text, list finds the introduce fragment's list view,
 * and texts and row search its shown views. record and touch fake a finger press with
 * MotionEvents, waiting real time between down and up.
 */
package com.garveno.sjxyx.comment;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.ForumApi;
import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.forum.SubjectsResponse;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.GameDetailActivity;
import com.garveno.sjxyx.app.gamedetails.GameIntroduceFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Opens the comment screens as the app does and reads the server through the app's own request classes. */
final class Screens {
    /**
     * Every helper uses this one application context, so AccountManager, ApiParams and the
     * handlers all see the app Robolectric set up for the test.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The temporary account the app asks for at start; posting needs it. */
    static void awaitAccount() throws Exception {
        // Both checks are polled together, since an account id above zero can be present before
        // the token has arrived.
        TestServer.await(() -> AccountManager.getInstance(app()).getAccountID() > 0
                && AccountManager.getInstance(app()).getToken() != null);
    }

    /** A game's detail with its introduction tab, once the comment answer has arrived. */
    static GameDetailActivity openGame(int gid) throws Exception {
        Intent intent = new Intent(app(), GameDetailActivity.class).putExtra("game_id", gid);
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the wait begins.
        GameDetailActivity a = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // list(a) is looked up again on each poll because the fragment may attach late; the view
        // can exist before the server's answer fills its text, hence the non-empty check.
        TestServer.await(() -> texts(list(a), R.id.all_comments).size() > 0
                && !texts(list(a), R.id.all_comments).get(0).isEmpty());
        // A further 300 ms settle after the count text appears, before callers read the rows.
        TestServer.settle(300);
        return a;
    }

    static ViewGroup list(GameDetailActivity a) {
        // The first GameIntroduceFragment wins; with none attached the whole decor view is
        // returned, so callers always get a tree to search rather than null.
        for (Object f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameIntroduceFragment) {
                return ((GameIntroduceFragment) f).listView;
            }
        }
        return (ViewGroup) a.getWindow().getDecorView();
    }

    /**
     * Walks depth-first from root and returns texts in layout order; an empty list means no shown
     * TextView with that id.
     */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /** The shown row (or header) whose title reads the given text. */
    static View row(ViewGroup list, String title) {
        // Only direct children of list are checked, each searched for its own title view, so with
        // two equal titles the upper row is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView t = v.findViewById(R.id.title);
            if (t != null && t.isShown() && title.equals(t.getText().toString())) {
                return v;
            }
        }
        // The message lists every shown title, which tells what the list held when the title was
        // missing.
        throw new AssertionError("no row " + title + " in " + texts(list, R.id.title));
    }

    private static void collect(View v, int id, List<String> out) {
        // A view counts only if the id matches, it is a TextView and isShown, which also needs
        // every ancestor visible; recursion goes on into every ViewGroup whether or not it
        // matched.
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Lets the main looper's clock run, for delayed posts such as the list's load-more. */
    static void idleFor(long ms) {
        // Advances the paused main looper's clock by ms and runs the tasks that fall due, with no
        // real waiting, unlike record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A comment posted through the app's own request class. */
    static void post(int gid, String content) throws Exception {
        // Blocks until the account and token exist before the request parameters are built.
        awaitAccount();
        ApiParams p = new ApiParams(app());
        p.put("columnid", gid);
        p.put("title", "g" + gid);
        p.put("content", content);
        p.put("ftype", "0");
        p.put("rtype", "1");
        // Null means no answer yet; the callback stores true only if a response parsed and its
        // result is true, so a refused post ends the wait and then fails assertTrue.
        AtomicReference<Boolean> done = new AtomicReference<>();
        ForumApi.getInstance().topicAdd(p, new ResponseHandler<EmptyResponse>(app(), EmptyResponse.class) {
            @Override
            public void onSuccessData(int s, org.apache.http.Header[] h, String text, EmptyResponse r) {
                done.set(r != null && r.getResult());
            }
        });
        TestServer.await(() -> done.get() != null);
        assertTrue(done.get());
    }

    /** The game's comments as the server holds them, newest first (S11). */
    static List<Subject> topics(int gid) throws Exception {
        ApiParams p = new ApiParams(app());
        p.put("columnid", gid);
        // Page 1 with a page size of 100, so a game with more comments than that returns only the
        // first hundred.
        p.put("pagesize", "100");
        p.setPageIndex(1);
        AtomicReference<List<Subject>> out = new AtomicReference<>();
        ForumApi.getInstance().topicQuery(p, new ResponseHandler<SubjectsResponse>(app(), SubjectsResponse.class) {
            @Override
            public void onSuccessData(int s, org.apache.http.Header[] h, String text, SubjectsResponse r) {
                List<Subject> l = r.getData().getTopicList();
                // A null topic list becomes an empty list, so the wait below still ends and
                // callers can stream over the result.
                out.set(l == null ? new ArrayList<Subject>() : l);
            }
        });
        TestServer.await(() -> out.get() != null);
        return out.get();
    }

    static Subject topic(int gid, String content) throws Exception {
        // Exact match on content; returns the first such topic in server order, or null when none
        // matches.
        return topics(gid).stream().filter(s -> content.equals(s.getContents())).findFirst().orElse(null);
    }

    /** Holds the recorder down for the given real time and lets it go, as a finger would. */
    static void record(View voice, long ms) throws Exception {
        // The press lands at the view's centre, so the view must be laid out; with zero width and
        // height it lands at 0,0.
        touch(voice, MotionEvent.ACTION_DOWN, voice.getWidth() / 2f, voice.getHeight() / 2f);
        // Real time passes between down and up, so the recorder sees a press held for about ms.
        TestServer.settle(ms);
        touch(voice, MotionEvent.ACTION_UP, voice.getWidth() / 2f, voice.getHeight() / 2f);
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are both the current uptime, so each call starts from its own
        // timestamp.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event goes back to the pool once dispatched and must not be used after this.
        e.recycle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
