/*
 * Tests the download manager screen's four pager tabs (download list, installed games, upgrades,
 * file manager) and its entry from the main screen's action bar. Each test takes the manager from
 * Downloads.fresh and builds DownloadManagerActivity with Robolectric; view waits until the tab's
 * fragment has a view, and list and message read its listview and tv_center from it. The pager
 * builds a tab's fragment only near the current page, so tests set the current item before
 * reading. Installed packages go through the shadow package manager and files are made directly in
 * the manager's game folders.
 */
package com.garveno.sjxyx.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.downloads.DownloadManager;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.model.Game;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.DownloadManagerActivity;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.personal.DownloadListFragment;
import com.garveno.sjxyx.app.personal.FileManagerFragment;
import com.garveno.sjxyx.app.personal.InstalledGamesFragment;
import com.garveno.sjxyx.app.personal.UpgradeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The download manager's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Taken after the temporary account exists; downloaded and the folder getters all go through
     * it.
     */
    private GameDownloadManager manager;

    @Before
    public void setUp() throws Exception {
        manager = Downloads.fresh();
    }

    @Test
    public void theActionBarItemOfTheMainScreenOpensTheDownloadManager() {
        // visible() attaches the window, so isShown holds and findText can reach the action bar
        // item.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Downloads.findText(main.getWindow().getDecorView(), "下载管理").performClick();
        assertEquals(DownloadManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadListShowsTheTaskAndItsPopupDeletesIt() throws Exception {
        Game game = Downloads.game(106, "三国群英传", "com.example.sanguo", "9");
        // The APK is downloaded to status 200 before the screen opens, so the row offers the
        // install action.
        DownloadTask task = downloaded(game);
        File file = new File(manager.getDownloadInfo(task.downloadId).filePath);

        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        ListView rows = list(activity, DownloadListFragment.class);
        // The adapter fills asynchronously, so the test polls until exactly one row is laid out.
        TestServer.await(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("三国群英传", text(row, R.id.tv_title));
        assertEquals("安装", text(row, R.id.btn_action));
        // An item click opens a popup dialog; the latest shown dialog holds the delete button.
        rows.performItemClick(row, 0, 0);
        Button delete = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();

        // Deleting removes the file, drops the task from the manager and empties the list, after
        // which the loading layout shows the empty-list message.
        TestServer.await(() -> !file.exists());
        assertNull(manager.findByGame(game));
        TestServer.await(() -> rows.getChildCount() == 0);
        assertEquals("暂无下载", message(activity, DownloadListFragment.class));
    }

    @Test
    public void aTaskWhoseDownloadIsGoneOpensNothing() throws Exception {
        DownloadTask task = downloaded(Downloads.game(106, "三国群英传", "com.example.sanguo", "9"));
        // Removing the record from the download provider makes getDownloadInfo return null, the
        // case openTask must then handle.
        DownloadManager.getInstance(RuntimeEnvironment.getApplication()).remove(task.downloadId);
        assertNull(manager.getDownloadInfo(task.downloadId));
        // the installer the finished download may have opened is not this tap's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        manager.openTask(task);
        // openTask must start no activity when its download record is gone.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** S23 (rtype 0, all installed apps) picks the games the portal knows; uninstall asks the system. */
    @Test
    public void installedTabListsKnownGamesAndUninstallAsksTheSystem() throws Exception {
        // One package belongs to a game the server knows and one does not, so the tab's filtering
        // is what leaves a single row.
        Downloads.install("com.example.sanguo", 9, "4.0.1");
        Downloads.install("org.other.notes", 3, "1.0");
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        pager(activity).setCurrentItem(1);
        ListView rows = list(activity, InstalledGamesFragment.class);
        TestServer.await(() -> rows.getChildCount() == 1);
        // The title is the label Downloads.install builds from the last package segment.
        assertEquals("装好的sanguo", text(rows.getChildAt(0), R.id.tv_title));
        // Waits for the check that also named the unknown package, showing every installed app was
        // sent while the tab kept only one.
        Downloads.versionCheck("0", "1", "org.other.notes");

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        Button uninstall = (Button) popup.findViewById(R.id.btnDelete);
        assertEquals("卸载", uninstall.getText().toString());
        uninstall.performClick();
        // Uninstalling starts an ACTION_DELETE intent for the package: URI from the activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.sanguo", intent.getDataString());
    }

    @Test
    public void upgradeTabSaysUpToDateWhenNoGameIsOlder() throws Exception {
        // Only an app the server does not know is installed, so no upgrade row can appear and the
        // tab shows its up-to-date message.
        Downloads.install("org.other.clock", 3, "1.0");
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        pager(activity).setCurrentItem(2);
        TestServer.await(() -> "您的游戏已经更新到最新版本".equals(message(activity, UpgradeFragment.class)));
        assertEquals(0, list(activity, UpgradeFragment.class).getChildCount());
    }

    @Test
    public void anUpgradeTabClosedBeforeTheCheckAnswersIsNotFilledByIt() throws Exception {
        Downloads.install("com.example.longcheng", 4, "1.0.4");
        ActivityController<DownloadManagerActivity> closed = Robolectric.buildActivity(DownloadManagerActivity.class).setup();
        // a tab is loaded once the pager shows it built: to the last tab and back, with no wait between
        pager(closed.get()).setCurrentItem(3);
        pager(closed.get()).setCurrentItem(2);
        // The last UpgradeFragment found in the closed activity is kept, so its adapter can be
        // read after destroy.
        UpgradeFragment gone = null;
        for (Fragment f : closed.get().getSupportFragmentManager().getFragments()) {
            gone = f instanceof UpgradeFragment ? (UpgradeFragment) f : gone;
        }
        // The activity is destroyed while its check may still be outstanding; the row count read
        // now is the baseline.
        closed.pause().stop().destroy();
        int rowsWhenClosed = gone.adapter.getCount();

        // A second activity runs the same check; once its list shows a row the server has
        // answered, and the destroyed fragment's adapter must still hold its baseline count.
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        pager(activity).setCurrentItem(2);
        ListView rows = list(activity, UpgradeFragment.class);
        TestServer.await(() -> rows.getChildCount() == 1);
        assertEquals(rowsWhenClosed, gone.adapter.getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fileManagerFollowsTheFolderAndDeletesTheSelection() throws Exception {
        File dir = manager.getCacheGamesDir();
        // The file exists before the screen opens, so the tab's first load lists it.
        dir.mkdirs();
        File apk = new File(dir, "old.apk");
        assertTrue(apk.createNewFile());
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        pager(activity).setCurrentItem(3);
        ListView rows = list(activity, FileManagerFragment.class);
        TestServer.await(() -> rows.getChildCount() == 1);
        assertEquals("old.apk", text(rows.getChildAt(0), R.id.tvTitle));

        // the observer services the tab started see a new file, and the list follows
        for (Intent service; (service = shadowOf(activity).getNextStartedService()) != null; ) {
            // Robolectric only records startService calls, so each queued service is created and
            // given one start command by hand until the queue is empty.
            Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName()), service)
                    .create().startCommand(0, 1);
        }
        // This file can reach the list only through those services noticing it.
        assertTrue(new File(dir, "data.zip").createNewFile());
        TestServer.await(() -> rows.getChildCount() == 2);

        // The order of the two rows is not fixed, so the old.apk row's position is found first.
        int at = "old.apk".equals(text(rows.getChildAt(0), R.id.tvTitle)) ? 0 : 1;
        rows.performItemClick(rows.getChildAt(at), at, at);
        // Selecting a row shows the selection count; the delete action is then found by its label
        // anywhere in the window.
        TestServer.await(() -> Downloads.findText(activity.getWindow().getDecorView(), "1已选择") != null);
        Downloads.findText(activity.getWindow().getDecorView(), "删除").performClick();
        TestServer.await(() -> rows.getChildCount() == 1);
        // Only the selected file is removed, the other stays.
        assertFalse(apk.exists());
        assertTrue(new File(dir, "data.zip").exists());
    }

    /** A file named games where the games folder goes: it exists, but cannot be listed. */
    @Test
    public void fileManagerListsTheCacheFolderBesideAGamesFolderItCannotList() throws Exception {
        File games = manager.getGamesDir();
        games.getParentFile().mkdirs();
        File cached = new File(manager.getCacheGamesDir(), "cached.apk");
        cached.getParentFile().mkdirs();
        try {
            // The games path is a regular file, so listing it gives nothing, while the cache
            // folder holds one APK that the tab must still show.
            assertTrue(games.createNewFile() && cached.createNewFile());
            DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
            pager(activity).setCurrentItem(3);
            ListView rows = list(activity, FileManagerFragment.class);
            TestServer.await(() -> Downloads.findText(rows, "cached.apk") != null);
        } finally {
            // both are gone again for the tests that follow
            games.delete();
            cached.delete();
        }
    }

    /** The game's task once its APK has downloaded to the end. */
    private DownloadTask downloaded(Game game) throws Exception {
        // The download URL joins a label and the stub server's file path for this game id with a
        // comma.
        game.downUrl = "本地下载," + TestServer.start().baseUrl() + "files/game" + game.gid + ".apk";
        manager.startGameDownload(game);
        DownloadTask task = manager.findByGame(game);
        // Polls the provider's record until its status is 200, the finished state.
        TestServer.await(() -> manager.getDownloadInfo(task.downloadId).status == 200);
        return task;
    }

    private static ViewPager pager(DownloadManagerActivity activity) {
        return (ViewPager) activity.findViewById(R.id.container);
    }

    private static ListView list(DownloadManagerActivity activity, Class<? extends Fragment> type) throws Exception {
        return (ListView) view(activity, type).findViewById(R.id.listview);
    }

    /** The loading layout's message, when shown. */
    private static String message(DownloadManagerActivity activity, Class<? extends Fragment> type) throws Exception {
        View view = view(activity, type).findViewById(R.id.tv_center);
        // Returns null while the message view is hidden, so a wait on equality keeps polling.
        return view.isShown() ? ((TextView) view).getText().toString() : null;
    }

    /** The view of the activity's fragment of this type, once it has one. */
    private static View view(DownloadManagerActivity activity, Class<? extends Fragment> type) throws Exception {
        final View[] view = new View[1];
        TestServer.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Keeps the last fragment of the type that has a view; polling goes on until one
                // exists, since tabs are built lazily.
                view[0] = type.isInstance(f) && f.getView() != null ? f.getView() : view[0];
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
