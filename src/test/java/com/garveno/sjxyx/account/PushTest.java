/*
 * Feeds push messages to the app in two ways and checks the notifications they produce. push
 * broadcasts a JSON message with the XG push action. find searches posted notifications by their
 * text. tap sends a notification's content intent and returns the activity it started. The polling
 * path runs ForegroundService, which starts PushService, which then asks TestServer for messages.
 * Every test first waits for ready so the account exists.
 */
package com.garveno.sjxyx.account;

import static com.garveno.sjxyx.account.Accounts.ready;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import com.garveno.pkpk.model.PushMessage;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.*;
import com.garveno.sjxyx.app.card.*;
import com.garveno.sjxyx.app.gamedetails.*;
import com.garveno.sjxyx.app.personal.*;
import com.garveno.sjxyx.app.receiver.*;
import com.tencent.android.tpush.XGPushBaseReceiver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** XG messages and polled messages become notifications; a tap opens their screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Set in start and shared by the helpers.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        ready();
        app = RuntimeEnvironment.getApplication();
    }

    private Notification find(String text) {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // String.valueOf turns a missing text into "null" instead of throwing, so
            // notifications without text simply don't match.
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(text)) {
                return n;
            }
        }
        return null;
    }

    private void push(String json) {
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).putExtra(XGPushBaseReceiver.EXTRA_CONTENT, json));
        // Broadcast delivery runs on the main looper. Idling it makes the notification exist
        // before find looks for it.
        ShadowLooper.idleMainLooper();
    }

    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        ShadowLooper.idleMainLooper();
        // The start made by the PendingIntent is recorded on the application shadow, so the next
        // started activity is the one the tap opened.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void messagesBecomeNotificationsWhoseTapOpensTheirScreen() throws Exception {
        // Each row holds the message JSON, the screen its tap must open, and an extra that screen
        // must receive. Types 1 to 4 lead to game detail, card detail, web page and reply list.
        String[][] cases = {
                {"{type:1,id:101,title:'新游',content:'c1'}", GameDetailActivity.class.getName(), "game_id"},
                {"{type:2,id:1001,title:'礼包',content:'c2'}", CardDetailActivity.class.getName(), "card_id"},
                {"{type:3,title:'活动',content:'c3',url:'http://127.0.0.1/a'}", WebSiteActivity.class.getName(), "url"},
                {"{type:4,title:'回复',content:'c4',topic:{id:1}}", ReplyListActivity.class.getName(), "comment"}};
        for (String[] c : cases) {
            push(c[0]);
            // The regex pulls out the content value, for example c1 from the first row, which is
            // the text the notification shows.
            Intent opened = tap(find(c[0].replaceAll(".*content:'(\\w+)'.*", "$1")));
            assertEquals(c[1], opened.getComponent().getClassName());
            assertNotNull(opened.getExtras().get(c[2]));
        }
        push("{type:9,title:'x',content:'c9'}");
        // An unknown type, here 9, posts no notification.
        assertNull(find("c9"));
    }

    @Test
    public void upgradeMessageNotifiesInstalledGamesThatCanUpgrade() throws Exception {
        // Fakes an installed game at version code 1. The message offers vn 5 for the same package,
        // so the game can be upgraded.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.longcheng";
        installed.versionCode = 1;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.nonLocalizedLabel = "龙城传奇";
        shadowOf(app.getPackageManager()).installPackage(installed);
        UpgradeNotifier.clearCache(); // the app's list of installed apps is kept per process
        push("{type:5,games:[{pn:'com.example.longcheng',vn:5,gid:101}]}");
        // The upgrade notification's tap opens UpgradeGamesActivity.
        assertEquals(UpgradeGamesActivity.class.getName(), tap(find("可升级")).getComponent().getClassName());
    }

    @Test
    public void foregroundServicePollsServerAndItsNotificationsOpenTheApp() throws Exception {
        // ForegroundService records a start of PushService. The test runs that service itself from
        // the recorded intent, because Robolectric does not run started services.
        Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
        Intent poll = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), poll.getComponent().getClassName());
        Robolectric.buildService(PushService.class, poll).create().startCommand(0, 1);
        // Waits for the polled system message. Its tap opens MainActivity.
        TestServer.await(() -> find("手游助手新版本已发布") != null);
        assertEquals(MainActivity.class.getName(), tap(find("手游助手新版本已发布")).getComponent().getClassName());
    }

    @Test
    public void eachPolledMessageKeepsItsOwnTap() throws Exception {
        // tester reserved 星海征途 with notice on: its message and the system one come in one poll
        Accounts.loginDone("tester", "123456");
        Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        TestServer.await(() -> find("银河2区") != null && find("手游助手新版本已发布") != null);
        for (String text : new String[]{"银河2区", "手游助手新版本已发布"}) {
            // getSavedIntent reads the intent inside the PendingIntent without sending it. Each
            // notification must carry a PushMessage whose contents include its own text, so two
            // messages from one poll don't share one tap.
            Intent sent = shadowOf(find(text).contentIntent).getSavedIntent();
            assertTrue(((PushMessage) sent.getSerializableExtra("push_extra")).contents.contains(text));
        }
    }
}
