/*
 * Covers the more tab, MsgPushActivity, FeedbackActivity, the clear-cache action, AboutActivity,
 * SettingActivity and the startup update offer. more opens the tab through drawer row 6 and
 * returns its list, and row clicks a list row and returns the class it started. fillCaches and
 * assertCleared go as a pair. The first puts a file in the files directory, a file in the image
 * disc cache and a bitmap in the memory cache, then resets toasts. The second waits for the finish
 * toast and checks all three are gone.
 */
package com.garveno.sjxyx.account;

import static com.garveno.sjxyx.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.*;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.*;
import com.garveno.sjxyx.app.receiver.ForegroundService;
import com.garveno.sjxyx.app.setting.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The more tab, push settings, feedback, clear cache, about, settings and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void start() throws Exception {
        ready();
    }

    private static ListView more(MainActivity main) {
        // Drawer row 6 starts no activity. It shows the fragment tagged more, which has a view
        // only after the looper is drained.
        drawer(main, 6);
        ShadowLooper.idleMainLooper();
        return (ListView) main.getSupportFragmentManager().findFragmentByTag("more").getView().findViewById(R.id.listview);
    }

    private static String row(MainActivity main, ListView more, int row) {
        more.performItemClick(null, row, row);
        // Throws a NullPointerException if the click started nothing, so use this only for rows
        // that open a screen.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void moreRowsOpenTheirScreensAndAboutShowsVersion() {
        MainActivity main = main();
        ListView more = more(main);
        // Rows 0 to 2 and row 5 open screens. Rows 3 and 4 start none and are tested below as
        // clear cache and update check.
        assertEquals(DownloadManagerActivity.class.getName(), row(main, more, 0));
        assertEquals(MsgPushActivity.class.getName(), row(main, more, 1));
        assertEquals(FeedbackActivity.class.getName(), row(main, more, 2));
        more.performItemClick(null, 5, 5);
        AboutActivity about = open(AboutActivity.class, shadowOf(main).getNextStartedActivity());
        // The version label must end with 1.0. The startup offer test expects 1.1 from the server,
        // so that offer is newer.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith("1.0"));
    }

    @Test
    public void backgroundSettingStopsAndStartsForegroundService() {
        MsgPushActivity push = open(MsgPushActivity.class, null);
        // Background is on by default. Tapping its row turns it off and stops ForegroundService.
        assertTrue(((CheckBox) push.findViewById(R.id.cb_background)).isChecked());
        push.findViewById(R.id.v_background).performClick();
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(ForegroundService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        // A reopened screen shows the box unchecked, so the choice was stored.
        MsgPushActivity again = open(MsgPushActivity.class, null);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_background)).isChecked());
        // Clears recorded starts so the next check sees only what main() starts.
        shadow.clearStartedServices();
        main();
        // With background off, starting MainActivity must not start the service. Turning it back
        // on starts it again.
        assertNull(shadow.getNextStartedService());
        again.findViewById(R.id.v_background).performClick();
        assertEquals(ForegroundService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void feedbackReachesServerAndEmptyIsRefused() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        EditText input = (EditText) feedback.findViewById(R.id.feedback_info);
        List<Map<String, String>> opinions = TestServer.start().opinions;
        // The size before sending marks where the new entry lands. For example, with 2 entries
        // before, it is read at index 2.
        int before = opinions.size();
        // Whitespace only counts as empty. The field error is set and nothing is sent.
        input.setText("   ");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        assertNotNull(input.getError());
        String content = "反馈 " + System.nanoTime();
        input.setText(content);
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        TestServer.await(() -> opinions.size() > before);
        assertEquals(content, opinions.get(before).get("content"));
        // The feedback carries the current account id as a string.
        assertEquals("" + account().getAccountID(), opinions.get(before).get("accountid"));
    }

    private static File[] fillCaches() throws Exception {
        File[] files = {new File(app().getFilesDir(), "images/a.jpg"), ImageLoader.getInstance().getDiscCache().get("http://127.0.0.1/c.png")};
        for (File f : files) {
            f.getParentFile().mkdirs();
            // Opening and closing a stream creates an empty file at each path.
            new FileOutputStream(f).close();
        }
        ImageLoader.getInstance().getMemoryCache().put("cached", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // Resetting toasts keeps an older finish toast from ending assertCleared's wait early.
        ShadowToast.reset();
        return files;
    }

    private static void assertCleared(File[] files) throws Exception {
        String done = app().getString(R.string.clear_cache_finish_toast);
        TestServer.await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(files[0].exists() || files[1].exists());
        assertNull(ImageLoader.getInstance().getMemoryCache().get("cached"));
    }

    @Test
    public void clearCacheFromMoreAndSettingsEmptiesFilesAndImageCaches() throws Exception {
        MainActivity main = main();
        File[] files = fillCaches();
        // Row 3 of the more list runs the cache clear. The settings row below must do the same.
        more(main).performItemClick(null, 3, 3);
        assertCleared(files);
        files = fillCaches();
        open(SettingActivity.class, null).findViewById(R.id.v_clear_cache).performClick();
        assertCleared(files);
    }

    @Test
    public void startupUpdateOfferCanBeIgnoredAndIsNotOfferedAgain() throws Exception {
        MainActivity main = main();
        // The offer appears asynchronously after start, so this waits until a dialog is showing.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.btn_ignore).performClick();
        assertFalse(offer.isShowing());
        // After ignoring, a manual check from more row 4 must toast no_update_msg. assertSame
        // proves that no new dialog appeared.
        more(main).performItemClick(null, 4, 4);
        String none = app().getString(R.string.no_update_msg);
        TestServer.await(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsRowsAndAccountRowFollowTheAccount() throws Exception {
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.v_user_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        TextView row = (TextView) settings.findViewById(R.id.v_account);
        // With the temporary account the row offers registration, and its tap starts the form with
        // is_login false.
        assertEquals(app().getString(R.string.register_account), row.getText().toString());
        row.performClick();
        assertFalse(shadowOf(settings).getNextStartedActivity().getBooleanExtra("is_login", true));
        registerNew();
        ShadowLooper.idleMainLooper();
        // After registering, the row offers exit-and-change-account. Its tap logs out, starts the
        // form with is_login true, and leaves the row reading login.
        assertEquals(app().getString(R.string.exit_and_change_account), row.getText().toString());
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(settings).getNextStartedActivity().getBooleanExtra("is_login", false));
        assertEquals(app().getString(R.string.login), row.getText().toString());
    }
}
