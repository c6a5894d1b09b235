/*
 * Tests a game's download path against the stub server: the detail button starts the download, its
 * label follows the task's state, and completion opens the installer and sends a report. Tasks are
 * read back through GameDownloadManager.makeKey and their download info, the installer through the
 * application's shadow, and server-side counts and reports through Downloads. Pausing works by
 * holding the server's lock so the transfer cannot finish, and the last test drives the download
 * web page's listener by hand.
 */
package com.garveno.sjxyx.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.downloads.DownloadInfo;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.server.StubServer;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.DownloadManagerActivity;
import com.garveno.sjxyx.app.DownloadWebSiteActivity;
import com.garveno.sjxyx.app.GameDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

/** A game downloads from its detail button; pause, resume, install, launch; the reports reach the server. */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {

    private GameDownloadManager manager;
    private Application app;

    @Before
    public void setUp() throws Exception {
        manager = Downloads.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /** The file is on disk with status 200, and the completion broadcast opened the installer and sent the download report. */
    @Test
    public void buttonDownloadsTheApkOpensTheInstallerAndReports() throws Exception {
        GameDetailActivity activity = Downloads.detail(101);
        Button button = Downloads.button(activity);
        // A game that is not installed and has no task shows the download label first.
        assertEquals("下载", button.getText().toString());
        button.performClick();
        Downloads.awaitText(button, "安装");

        // The key is built from game id 101 and 5.
        DownloadTask task = manager.findByKey(GameDownloadManager.makeKey(101, 5));
        DownloadInfo info = manager.getDownloadInfo(task.downloadId);
        assertEquals(200, info.status);
        File file = new File(info.filePath);
        assertTrue(file.length() > 0);
        // The file length equals the total the provider recorded, so the whole APK was written.
        assertEquals(info.totalBytes, file.length());

        // The installer is queued on the application, so its shadow is polled until one appears.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(file.getPath(), installer.getData().getPath());
        TestServer.await(() -> !Downloads.reports(101).isEmpty());
        // Reports pile up in the server's list, so the last one is taken.
        Map<String, String> report = Downloads.reports(101).get(Downloads.reports(101).size() - 1);
        assertEquals("200", report.get("status"));
        assertEquals("下载成功", report.get("content"));
        assertTrue(report.get("downloadurl").endsWith("/files/game101.apk"));

        // the finished button installs again
        button.performClick();
        // A click on a finished task starts the installer again for the same file.
        assertEquals(file.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void runningDownloadPausesAndResumes() throws Exception {
        GameDetailActivity activity = Downloads.detail(102);
        Button button = Downloads.button(activity);
        StubServer server = TestServer.start();
        // the server answers one request at a time: holding it keeps the download running
        synchronized (server) {
            button.performClick();
            // A percentage label means the transfer has begun; the next click pauses it.
            TestServer.await(() -> button.getText().toString().endsWith("0%"));
            button.performClick();
            Downloads.awaitText(button, "继续");
        }
        DownloadTask task = manager.findByKey(GameDownloadManager.makeKey(102, 3));
        // 193 is the provider's paused status after the pause click.
        assertEquals(193, manager.getDownloadInfo(task.downloadId).status);
        // Outside the lock the server answers again, so resuming runs to status 200.
        button.performClick();
        Downloads.awaitText(button, "安装");
        assertEquals(200, manager.getDownloadInfo(task.downloadId).status);
    }

    @Test
    public void installedGameLaunchesAndAnOlderOneOffersUpgrade() throws Exception {
        // One installed version matches game 101 and the other is older than game 102's, so the
        // two detail screens show launch and upgrade.
        Downloads.install("com.example.longcheng", 5, "1.0.5");
        Downloads.install("com.example.xinghai", 2, "2.0");
        GameDetailActivity installed = Downloads.detail(101);
        Button launch = Downloads.button(installed);
        assertEquals("启动", launch.getText().toString());
        launch.performClick();
        // The launch intent resolves through the launcher entry Downloads.install registered.
        Intent started = shadowOf(installed).getNextStartedActivity();
        assertEquals("com.example.longcheng", started.getComponent().getPackageName());

        assertEquals("升级", Downloads.button(Downloads.detail(102)).getText().toString());
    }

    /** S14: once the downloaded game is installed the server counts the download, and the button launches it. */
    @Test
    public void installingTheDownloadedGameReportsItToTheServer() throws Exception {
        // The count is read first so the wait can look for an increase of exactly one.
        int before = Downloads.serverDownloads("mengchong");
        GameDetailActivity activity = Downloads.detail(103);
        Button button = Downloads.button(activity);
        button.performClick();
        Downloads.awaitText(button, "安装");
        // Installing sends the package-added broadcast, after which the server's count rises and
        // the button turns to launch.
        Downloads.install("com.example.mengchong", 12, "3.2");
        TestServer.await(() -> Downloads.serverDownloads("mengchong") == before + 1);
        Downloads.awaitText(button, "启动");
        // Once the game is installed, its finished task is gone.
        assertNull(manager.findByKey(GameDownloadManager.makeKey(103, 12)));
    }

    /** A link of the download page (DownloadWebSiteActivity) that fails: the list row offers retry, and each failure is reported. */
    @Test
    public void failedDownloadFromTheDownloadPageShowsRetryAndReports() throws Exception {
        Game game = Downloads.game(105, "极速狂飙 高清版", "com.example.jisuhd", "2");
        String base = TestServer.start().baseUrl();
        // Earlier reports are counted so the new ones can be found by index.
        int before = Downloads.reports(105).size();
        // as DownloadDialogFragment.startDownloadPage builds it
        Intent page = new Intent(app, DownloadWebSiteActivity.class).putExtra("title", "网盘").putExtra("url", base + "appin/1.htm")
                .putExtra("download_object", GameDownloadManager.createTask(game, null, null));
        DownloadWebSiteActivity web = Robolectric.buildActivity(DownloadWebSiteActivity.class, page).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.layout_content)).getChildAt(0);
        // Feeds a link to a file the server does not have, as the web view's download listener
        // would receive it.
        shadowOf(webView).getDownloadListener().onDownloadStart(base + "files/gone105.apk", "ua", "", "application/vnd.android.package-archive", 0);
        // The page hands the download over, finishes, and starts the download manager screen.
        assertTrue(web.isFinishing());
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), next.getComponent().getClassName());

        DownloadManagerActivity list = Robolectric.buildActivity(DownloadManagerActivity.class, next).setup().get();
        TestServer.await(() -> Downloads.reports(105).size() == before + 1);
        // The first new report carries the 404 the server answered.
        assertEquals("404", Downloads.reports(105).get(before).get("status"));
        ListView rows = (ListView) list.findViewById(R.id.listview);
        TestServer.await(() -> rows.getChildCount() == 1
                && "文件不存在".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString()));
        Button retry = (Button) rows.getChildAt(0).findViewById(R.id.btn_action);
        assertEquals("重试", retry.getText().toString());
        retry.performClick();
        // Retrying fails again and sends a second report.
        TestServer.await(() -> Downloads.reports(105).size() == before + 2);
    }
}
