/*
 * Watches package installs, removals and replacements and turns each into overridable hooks.
 * onReceive pulls the package name from the intent data, reads that app's info from
 * UpgradeNotifier, then refreshes the installed-apps list. When auto-load is on, it also asks
 * VersionApi for version data through one shared callback. The order of these steps matters: the
 * removal lookups must run before the list refresh, and the hooks run after it.
 */
package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garveno.pkpk.api.VersionApi;
import com.garveno.pkpk.game.GameUpgradeManager;
import com.garveno.pkpk.model.AppInfo;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 手机上安装或卸载了软件的时候调用这里
 */
public class AppsChangeReceiver extends BroadcastReceiver {

    /**
     * When true, package events also start version checks against the server; the one-argument
     * constructor leaves it false.
     */
    private boolean autoLoad = false;
    /**
     * One callback instance is reused for every version check this receiver starts.
     */
    private ResponseHandlerInterface responseHandler;

    public AppsChangeReceiver(Context context) {
        this(context, false);
    }

    public AppsChangeReceiver(Context context, boolean autoLoadAppInfo) {
        responseHandler = new AppsChangeCallback(this);
        autoLoad = autoLoadAppInfo;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI as their data, and a filter with these actions
        // but no matching data scheme would not receive them.
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final String data = intent.getDataString();
        String packageName = null;

        // Example: a data string of package:com.example.game passes the prefix check, and
        // substring(8) yields com.example.game. Intents without data are ignored entirely.
        if (null != data && data.startsWith("package")) {
            packageName = data.substring("package:".length());
        }

        if (null != packageName) {
            // Read before the installed list is reloaded, so for a removal it still holds the
            // removed app's entry, which is later passed to onAppInfoRemoved.
            AppInfo info = UpgradeNotifier.getAppInfo(packageName);
            // 卸载检查要在旧列表里找到被卸载的包, 所以在刷新列表之前发送
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && autoLoad) {
                loadAppInfoForced(context, packageName);
            }
            // save new list
            UpgradeNotifier.loadInstalledApps(context);

            // These hooks run after the list refresh, so they see the updated installed list. A
            // removal starts no check here, because the forced check was already sent above.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                onPackageAdded(packageName);
                if (autoLoad) {
                    loadAppInfo(context, packageName);
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                onPackageRemoved(packageName);
                onAppInfoRemoved(packageName, info);
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                onPackageReplaced(packageName);
                if (autoLoad) {
                    reloadAppInfo(context, packageName);
                }
            }

            Logger.info(action + "  package: " + packageName);

            // Called after the action-specific hook for every event that yielded a package name,
            // whatever its action.
            onPackageEvent(packageName);
        }

    }

    /**
     * Stops GameUpgradeManager before asking for the package's version, and sends nothing when the
     * network is unavailable. The false flag is what sets it apart from the forced variant.
     */
    private void loadAppInfo(Context context, String packageName) {
        GameUpgradeManager.getInstance(context).stop();
        if ($.isNetworkAvailable(context)) {
            VersionApi.getInstance().checkVersion(context, packageName, false, responseHandler);
        }
    }

    /**
     * Same as loadAppInfo but passes true to checkVersion; it is reached only for removals, before
     * the installed list is refreshed.
     */
    private void loadAppInfoForced(Context context, String packageName) {
        GameUpgradeManager.getInstance(context).stop();
        if ($.isNetworkAvailable(context)) {
            VersionApi.getInstance().checkVersion(context, packageName, true, responseHandler);
        }
    }

    /**
     * Delegates unchanged to loadAppInfo, so a replaced package is checked exactly like a newly
     * added one.
     */
    private void reloadAppInfo(Context context, String packageName) {
        loadAppInfo(context, packageName);
    }

    /**
     * This hook and the ones below are empty defaults; a subclass overrides only those it needs.
     */
    public void onPackageAdded(String packageName) {
    }

    public void onPackageRemoved(String packageName) {
    }

    public void onAppInfoRemoved(String packageName, AppInfo info) {
    }

    public void onPackageReplaced(String packageName) {
    }

    public void onPackageEvent(String packageName) {
    }

}
