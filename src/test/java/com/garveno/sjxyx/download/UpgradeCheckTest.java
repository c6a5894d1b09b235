/*
 * Robolectric tests that install fake games, run the app's upgrade check and follow its result
 * through the notification into the upgradable-games list, then check what the server is sent when
 * a package is added or removed. Each test starts from Downloads.fresh() and the shared
 * application. Work that finishes off the main thread is waited for with TestServer.await, which
 * polls a condition, and not with fixed sleeps.
 */
package com.garveno.sjxyx.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.personal.UpgradeGamesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The upgrade check with the installed versions, its notification, and the upgradable list. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    /**
     * The Robolectric application, fetched again in setUp so each test reads its own notification
     * and package manager state.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before any install, so packages and checks left by an earlier test cannot add
        // rows or notifications here.
        Downloads.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void olderInstalledGameIsNotifiedAndListed() throws Exception {
        // Two games are installed but the assertions expect only longcheng to be upgradable, so
        // exactly one notification row and one list row follow.
        Downloads.install("com.example.longcheng", 4, "1.0.4");
        Downloads.install("com.example.xinghai", 3, "2.1.0");
        // as MainActivity does after start
        UpgradeNotifier.checkUpgrades(app, true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The check completes asynchronously, so the test polls until a notification is posted
        // instead of reading the list at once.
        TestServer.await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        // The request the server received must list longcheng with its installed version number 4
        // in its apps field.
        Map<String, String> check = Downloads.versionCheck("2", "1", "com.example.longcheng");
        assertTrue(check.get("apps"), check.get("apps").contains("\"packageName\":\"com.example.longcheng\",\"versionNumber\":4"));
        // Only one notification is expected, so index 0 is the upgrade notice.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您有1款游戏可升级", shadowOf(n).getContentTitle().toString());
        assertEquals("装好的longcheng可升级", shadowOf(n).getContentText().toString());

        Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
        // The content intent can carry a stack of intents; the last one is the screen the user
        // lands on, and it must be UpgradeGamesActivity.
        Intent open = intents[intents.length - 1];
        assertEquals(UpgradeGamesActivity.class.getName(), open.getComponent().getClassName());
        // Built from that very intent, so its extras reach the activity as they would on a tap.
        UpgradeGamesActivity activity = Robolectric.buildActivity(UpgradeGamesActivity.class, open).setup().get();
        ListView rows = (ListView) activity.findViewById(R.id.listview);
        // The list fills asynchronously; one child matches the single upgradable game.
        TestServer.await(() -> rows.getChildCount() == 1);
        assertEquals("装好的longcheng", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The version column joins the installed version and the server's version with an arrow,
        // e.g. 1.0.4 and 1.0.5.
        assertEquals("1.0.4 -> 1.0.5", ((TextView) rows.getChildAt(0).findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("更新", ((TextView) rows.getChildAt(0).findViewById(R.id.btn_action)).getText().toString());
    }

    /** AppsChangeReceiver: an added app is checked with rtype 0, a removed one with rtype 1 (sent before the cache forgets it). */
    @Test
    public void addedAndRemovedAppsAreCheckedWithTheServer() throws Exception {
        Downloads.install("com.example.doudizhu", 4, "1.4");
        Downloads.versionCheck("0", "0", "com.example.doudizhu");

        // Removed from the package manager first, so the package is already gone when the removal
        // broadcast is handled.
        shadowOf(app.getPackageManager()).deletePackage("com.example.doudizhu");
        Downloads.packageEvent(Intent.ACTION_PACKAGE_REMOVED, "com.example.doudizhu");
        Downloads.versionCheck("1", "0", "com.example.doudizhu");
    }
}
