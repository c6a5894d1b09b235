/*
 * Asks the server which apps need updating. The three public methods differ only in the rtype they
 * send and in the app list. checkUpdates sends 0 and checkAllVersions sends 2, both with the list
 * from UpgradeNotifier.getInstalledApps. checkVersion sends one app, with rtype 1 when forced and
 * 0 otherwise, and isfull set to 0. requestUpdate builds UserParams and posts them to
 * game/updateVersion, where RequestSender signs them.
 */
package com.garveno.pkpk.api;

import android.content.Context;

import com.garveno.pkpk.model.AppInfo;
import com.garveno.pkpk.model.SApp;
import com.garveno.pkpk.util.JsonUtils;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VersionApi extends BaseApi {
    private VersionApi() {
    }

    private static final VersionApi instance = new VersionApi();
    public static synchronized VersionApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        return "game/" + action;
    }

    public RequestHandle checkUpdates(Context context, int isFull, ResponseHandlerInterface handler) {
        return requestUpdate(context, 0, isFull, collectInstalledApps(), handler);
    }

    public RequestHandle checkAllVersions(Context context, int isFull, ResponseHandlerInterface handler) {
        return requestUpdate(context, 2, isFull, collectInstalledApps(), handler);
    }

    public RequestHandle checkVersion(Context context, String appPackage, boolean forceUpdate, ResponseHandlerInterface handler) {
        AppInfo appInfo = UpgradeNotifier.getAppInfo(appPackage);
        // Returns null instead of a RequestHandle when UpgradeNotifier has no info for the
        // package, so callers must check before using the handle.
        if (appInfo == null) {
            return null;
        }

        List<SApp> apps = new ArrayList<SApp>();
        SApp app = new SApp();
        app.appTitle = appInfo.getName();
        app.packageName = appInfo.getPackageName();
        app.versionNumber = appInfo.getVersionCode();
        apps.add(app);

        return requestUpdate(context, forceUpdate ? 1 : 0, 0, apps, handler);
    }

    private RequestHandle requestUpdate(Context context, int rType, int isFull, List<SApp> apps, ResponseHandlerInterface handler) {
        UserParams params = new UserParams(context);
        params.setUid();
        params.setSignature();
        params.put("rtype", rType);
        params.put("isfull", isFull);
        // The app list is serialised with JsonUtils.toJson and URL-encoded before being put, so
        // the signature is computed over the encoded text.
        params.put("apps", URLEncoder.encode(JsonUtils.toJson(apps)));
        return sendNoQuery("updateVersion", params, handler);
    }


    private List<SApp> collectInstalledApps() {
        List<AppInfo> appInfos = UpgradeNotifier.getInstalledApps();
        List<SApp> apps = new ArrayList<SApp>();
        // Each AppInfo is copied into an SApp that carries only the title, package name and
        // version code.
        for (AppInfo appInfo : appInfos) {
            SApp app = new SApp();
            app.appTitle = appInfo.getName();
            app.packageName = appInfo.getPackageName();
            app.versionNumber = appInfo.getVersionCode();
            apps.add(app);
        }
        return apps;
    }
}
