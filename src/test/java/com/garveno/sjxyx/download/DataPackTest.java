/*
 * Tests a game whose download carries a data pack, driven through the detail screen's button and
 * its download dialog. choose waits for the dialog fragment, checks it offers exactly one link and
 * taps it; the tests then wait for the button's label to change. The first test checks both
 * recorded file paths, the file unpacked under Unzipper's storage root and the installer intent;
 * the second checks that the button waits for Wi-Fi; the third calls the private unzipTask by
 * reflection with a file that is not a zip.
 */
package com.garveno.sjxyx.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.GameDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/** A game with a data pack: the zip downloads over Wi-Fi, is unpacked into storage, then the APK follows. */
@RunWith(RobolectricTestRunner.class)
public class DataPackTest {

    private GameDownloadManager manager;

    @Before
    public void setUp() throws Exception {
        // Taken before each test, once the app's temporary account exists.
        manager = Downloads.fresh();
    }

    @Test
    public void dataPackIsUnpackedThenTheApkDownloads() throws Exception {
        // The network type is set before the detail screen opens, so the button's first click
        // already sees Wi-Fi.
        Downloads.wifi(true);
        GameDetailActivity activity = Downloads.detail(104);
        Button button = Downloads.button(activity);
        button.performClick();
        choose(activity, "数据包");
        Downloads.awaitText(button, "安装");

        // The key is built from game id 104 and 7; the task must record both a data download id
        // and an APK download id.
        DownloadTask task = manager.findByKey(GameDownloadManager.makeKey(104, 7));
        assertTrue(manager.getDownloadInfo(task.dataDownloadId).filePath.endsWith("data104.zip"));
        assertTrue(manager.getDownloadInfo(task.apkDownloadId).filePath.endsWith("game104.apk"));
        // The pack's files land under the root Unzipper read when it loaded, not under a path
        // chosen here.
        File readme = new File(Downloads.unzipRoot(), "pkpkdata/com.example.jisu/readme.txt");
        assertTrue(readme.getPath(), readme.isFile());
        // The installer is started on the application rather than the activity, so the
        // application's shadow is polled until one is queued.
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(installer.getData().getPath().endsWith("game104.apk"));
    }

    @Test
    public void dataPackWaitsForWifi() throws Exception {
        Downloads.wifi(false);
        GameDetailActivity activity = Downloads.detail(104);
        Button button = Downloads.button(activity);
        button.performClick();
        choose(activity, "数据包");
        // Over mobile data the button shows the Wi-Fi message instead of downloading; turning
        // Wi-Fi on and clicking again runs through to the install label.
        Downloads.awaitText(button, "含数据包,请使用WIFI");
        Downloads.wifi(true);
        button.performClick();
        Downloads.awaitText(button, "安装");
    }

    @Test
    public void aDataPackThatCannotBeUnpackedEndsItsUnpacking() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.zip");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("no zip".getBytes());
        }
        // A bare task stands for the one handed over; only its downloading flag is read.
        DownloadTask task = new DownloadTask();
        // as the download-complete receiver hands a finished data pack on
        Method unzip = GameDownloadManager.class.getDeclaredMethod("unzipTask", File.class, DownloadTask.class);
        unzip.setAccessible(true);
        unzip.invoke(manager, broken, task);
        // The flag is already true when invoke returns, and must fall back to false once the
        // broken file fails to unpack.
        assertTrue(task.downloading);
        TestServer.await(() -> !task.downloading);
    }

    /** Taps the link of the download dialog the button opened. */
    private static void choose(GameDetailActivity activity, String title) throws Exception {
        // The dialog fragment is added after the click, so its tag is polled before getDialog is
        // read.
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("DownloadDialog") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DownloadDialog")).getDialog();
        LinearLayout urls = (LinearLayout) dialog.findViewById(R.id.layout_urls);
        // Exactly one link is required, so a game offering more fails here before the title is
        // compared.
        assertEquals(1, urls.getChildCount());
        Button link = (Button) urls.getChildAt(0);
        assertEquals(title, link.getText().toString());
        link.performClick();
    }
}
