/*
 * Application subclass that publishes itself as a static instance. In onCreate it sets the Wi-Fi
 * download preference, then starts the crash handler, image loader, account preferences and
 * download manager in that order, and fetches the file cache last.
 */
package com.garveno.sjxyx.app;

import android.app.Application;

import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.cache.FileCache;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.CrashHandler;
import com.garveno.pkpk.util.ImageLoaderHelper;

public class AppApplication extends Application {

    private static AppApplication instance;


    /**
     * Stays null until the end of onCreate, so getFileCache returns null before then.
     */
    private FileCache fileCache;

    public static AppApplication getInstance() {
        return instance;
    }

    private void initPreferences() {
        // 没有token强制清空所有数据
        AccountManager accountManager = AccountManager.getInstance(this);
        // With no token stored, preferences are wiped and a device report is sent; with a token,
        // nothing here is cleared.
        if ($.isEmpty(accountManager.getToken())) {
            $.clearPref(this);
            // 没有token则申请临时账号
            accountManager.reportDeviceInfo();
        }

        // 标记初始化完成
        if (!accountManager.isSetupDone()) {
            accountManager.markSetupDone();
        }
    }

    private void initCache() {
        ImageLoaderHelper.init(this);
    }

    private void initDownloadManager() {
        GameDownloadManager.getInstance(this);
    }

    private void initServices() {
        CrashHandler.getInstance(this).init();
    }

    public FileCache getFileCache() {
        return fileCache;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that getInstance already returns this object while the init
        // steps below run.
        instance = this;

        super.onCreate();

        // 设置默认使用wifi时下载
        $.setPerferedWifi(this);

        initServices();
        initCache();
        initPreferences();
        initDownloadManager();

        fileCache = FileCache.getInstance(this);
    }
}
