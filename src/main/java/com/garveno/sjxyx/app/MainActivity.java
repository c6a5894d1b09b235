/*
 * Main screen: a navigation drawer picks one of the positions in TAB_TAGS. onPageSelected shows
 * the matching fragment, creating and adding it hidden on first use, or opens login or the user
 * screen for position 0. Creation starts statistics, an optional foreground service and a delayed
 * upgrade check. onAfterCreate checks for updates, registers push, hides fragments restored after
 * recreation and sets up the drawer. Back closes the drawer, then returns to position 1, then
 * needs a second press to exit; onDestroy stops services and clears caches.
 */
package com.garveno.sjxyx.app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.game.GameKeyCache;
import com.garveno.pkpk.game.GameKeyIndex;
import com.garveno.pkpk.game.GameSearchManager;
import com.garveno.pkpk.game.GameUpgradeManager;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.util.PushHelper;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.garveno.sjxyx.app.receiver.FileObserverService;
import com.garveno.sjxyx.app.receiver.ForegroundService;
import com.garveno.sjxyx.app.zt.TopicListFragment;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

public class MainActivity extends BaseActivity implements OnPageSelectedListener {
    /**
     * The index in this array is the drawer position; entry 0 never gets a fragment, because
     * position 0 opens another screen instead.
     */
    private static final String[] TAB_TAGS = new String[]{"user", "main", "console", "fahao", "zhuanti", "ranking", "more"};

    /**
     * Set true in onStart and false in onDestroy, and read through the static isInForeground().
     */
    private static boolean isInForeground = false;

    private NavigationDrawerFragment navigationDrawer;
    private DrawerLayout drawerLayout;

    /**
     * The tab fragment now shown; onPageSelected hides it when switching to another tab.
     */
    private BaseFragment currentFragment;

    /**
     * Time of the back press that showed the exit toast; it starts at 0, so the first press always
     * shows the toast.
     */
    private long lastBackPressTime;

    private void clearNotifications() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 清除旧的通知信息
        manager.cancelAll();
    }

    private void registerPush() {
        // 注册推送服务
        PushHelper.register(this);
    }

    private void exitApp() {
        sendBroadcast(new Intent("com.garveno.pkpk.APP_EXIT"));

        // 关闭前台服务
        stopForegroundService();
    }

    private void checkUpdate() {
        MainUpdateTask task = new MainUpdateTask(this, this);
        task.checkUpdate();
    }

    private void showStartupDialog() {
        new CoverDialog(this).showCover();
    }

    /**
     * Start and stop both check the setting_background preference, which counts as true when
     * unset, so both are skipped when it is turned off.
     */
    private void startForegroundService() {
        // 检查设置
        if (!$.getBooleanByKey(context, "setting_background", true)) {
            return;
        }

        Intent intent = new Intent(this, ForegroundService.class);
        startService(intent);
    }

    private void stopForegroundService() {
        // 检查设置
        if (!$.getBooleanByKey(context, "setting_background", true)) {
            return;
        }

        Intent intent = new Intent(this, ForegroundService.class);
        stopService(intent);
    }

    /**
     * Only a positive account id schedules the check, which runs 10 seconds later on the drawer
     * layout's message queue.
     */
    private void scheduleBadgeUpdate() {
        int uid = AccountManager.getInstance(context).getAccountID();
        if (uid > 0) {
            drawerLayout.postDelayed(new UpgradeCheckRunnable(this), 10000);
        }
    }

    private void openLoginOrUser() {
        AccountManager manager = AccountManager.getInstance(context);
        // A logged-out user, or a user id of -1, goes to login.
        if (manager.isLogout() || -1 == manager.getAccountID()) {
            $.showLogin(context);
        } else {
            openActivity(UserActivity.class);
        }
    }

    /**
     * Adds the fragment already hidden; onPageSelected shows it afterwards in its own transaction,
     * together with hiding the previous tab.
     */
    private void showFragment(BaseFragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().
                add(R.id.main_container, fragment, tag).
                hide(fragment).
                commit();
    }

    /**
     * Debug mode sends statistics at once; otherwise statistics are sent at app launch and
     * uncaught exceptions are recorded. onCreate always passes false.
     */
    private void initMTAConfig(boolean isDebug) {
        if (isDebug) {
            StatConfig.setDebugEnable(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
        } else {
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
        }
    }

    public static boolean isInForeground() {
        return isInForeground;
    }

    private void hideRestoredFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation, tab fragments come back under their TAB_TAGS. Those for which
        // isHidden() is false are hidden, so only the selected tab is shown.
        for (String tag : TAB_TAGS) {
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && !fragment.isHidden()) {
                // 隐藏当前显示的Fragment
                fm.beginTransaction().hide(fragment).commit();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 leaves currentFragment as it is, so the previous tab stays shown.
        if (position == 0) {
            openLoginOrUser();
            return;
        }

        // 显示Fragment
        String tag = TAB_TAGS[position];
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);
        switch (position) {
            // 首页
            case 1: {
                if (fragment == null) {
                    fragment = OnlineGamesFragment.newInstance();
                    showFragment(fragment, tag);
                }
                // Each time position 1 is selected, its fragment gets setCurrentTab(0), but only
                // once isTabsReady() is true.
                if (((OnlineGamesFragment) fragment).isTabsReady()) {
                    ((OnlineGamesFragment) fragment).setCurrentTab(0);
                }

                break;
            }

            case 2: {
                if (fragment == null) {
                    fragment = SinglePlayerGamesFragment.newInstance();
                    showFragment(fragment, tag);
                }
                break;
            }

            // 发号
            case 3: {
                if (fragment == null) {
                    fragment = FahaoFragment.newInstance();
                    showFragment(fragment, tag);
                }

                break;
            }

            // 专题
            case 4: {
                if (fragment == null) {
                    fragment = TopicListFragment.newInstance();
                    showFragment(fragment, tag);
                }

                break;
            }

            // 排行
            case 5: {
                if (fragment == null) {
                    fragment = RankingFragment.newInstance();
                    showFragment(fragment, tag);
                }

                break;
            }

            // 更多
            case 6: {
                if (fragment == null) {
                    fragment = MoreFragment.newInstance();
                    showFragment(fragment, tag);
                }

                break;
            }
        }

        // 切换显示
        if (currentFragment != null) {
            fm.beginTransaction().hide(currentFragment).show(fragment).commit();
        } else {
            fm.beginTransaction().show(fragment).commit();
        }
        currentFragment = fragment;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        // 检查更新
        checkUpdate();

        // 检查是否需要推送
        registerPush();

        // 对于重建的Activity，隐藏已显示的Fragment
        if (savedInstanceState != null) {
            hideRestoredFragments();
        } else {
            // 显示启动界面广告
            showStartupDialog();
        }

        // The drawer is set up after the fragment handling above, then asked to refresh its
        // selection.
        navigationDrawer.setUp(R.id.navigation_drawer, drawerLayout);
        navigationDrawer.refreshSelection();
    }

    @Override
    protected boolean hasSearch() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationDrawer = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // If the drawer is open, back will close it
        if (navigationDrawer.isDrawerOpen()) {
            navigationDrawer.toggleDrawer();
            return;
        }

        // 如果不在home则先切换到home
        if (navigationDrawer.getCurrentPosition() != 1) {
            navigationDrawer.selectItem(1);
            return;
        }

        // 否则为退出
        // If the drawer is not open, back will exit (with double confirm)
        long time = System.currentTimeMillis();
        long delta = time - lastBackPressTime;
        // A second press counts only 200 to 2000 ms after the first. Example: presses at 0 and
        // 1500 ms exit. Presses at 0 and 150 ms, or at 0 and 2500 ms, show the toast again and
        // restart the window.
        if (delta > 2000 || delta < 200) {
            // 提示用户
            showToastRes(R.string.double_press_back_exit_msg);

            lastBackPressTime = time;
        } else {
            // Exit sends the app-exit broadcast and stops the foreground service before the
            // activity finishes.
            exitApp();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 记录启动app
        initMTAConfig(false);

        // 初始化MTA
        try {
            // A failure to start the statistics service is only logged, so startup goes on.
            StatService.startStatService(this, null, "1.6.2");
        } catch (Exception e) {
            Logger.debug("MTA start fail");
        }

        // 启动前台服务
        startForegroundService();

        // 更新Badge计数
        scheduleBadgeUpdate();
    }

    @Override
    protected void onDestroy() {
        // 停止检查文件更新
        stopService(new Intent(this, FileObserverService.class));

        // 清理下载任务
        GameDownloadManager.getInstance(this).release();

        // 清除通知
        clearNotifications();

        isInForeground = false;

        UpgradeNotifier.clearCache();
        GameKeyCache.clear();
        GameKeyIndex.clear();
        GameSearchManager.clearCache();
        GameUpgradeManager.clearCache();
        ImageLoaderHelper.clearCache();

        super.onDestroy();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The menu key opens or closes the drawer; returning false keeps the options menu from
        // showing.
        navigationDrawer.toggleDrawer();

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Items other than home go to the superclass; home is reported as not handled.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        isInForeground = true;
    }

    @Override
    protected boolean hasDownload() {
        return true;
    }

    /**
     * Opening search does nothing on this screen.
     */
    @Override
    protected void openSearch() {
    }

    @Override
    protected void closeActivity() {
        super.closeActivity();
    }
}
