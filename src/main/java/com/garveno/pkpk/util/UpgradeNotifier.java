/*
 * Keeps a lazily built cache of installed non-system apps and uses it to decide which
 * server-listed games can be upgraded. checkUpgrades asks the version API for the game list when
 * AccountManager reports an id above 0. The GameUpgradeCallback reply feeds notifyUpgradable,
 * which compares each game's version with the installed one and posts one notification summarising
 * the upgradable games. The two static caches are filled together by loadInstalledApps and dropped
 * together by clearCache, and lookups reload them when they are missing.
 */
package com.garveno.pkpk.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.garveno.pkpk.api.VersionApi;
import com.garveno.pkpk.game.GameUpgradeManager;
import com.garveno.pkpk.model.AppInfo;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.SGame;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.AppApplication;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.personal.UpgradeGamesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UpgradeNotifier {
    /**
     * Application-wide context used for cache loading, the game store and notifications, so these
     * static methods need no caller context.
     */
    private static final Context appContext = AppApplication.getInstance();

    /**
     * Installed non-system apps in package-manager order; null until first loaded.
     */
    private static List<AppInfo> installedApps;

    /**
     * The same AppInfo objects keyed by package name, built in the same pass as installedApps.
     */
    private static Map<String, AppInfo> appInfoByPackage;

    public static AppInfo getAppInfo(String packageName) {
        if (null == appInfoByPackage) {
            ensureLoaded();
        }
        // Still null here if the package manager returned no list, in which case every lookup
        // yields null.
        return appInfoByPackage == null ? null : appInfoByPackage.get(packageName);
    }

    public static List<AppInfo> getInstalledApps() {
        if (null == installedApps) {
            ensureLoaded();
        }
        return installedApps;
    }

    public static void clearCache() {
        // Both caches are dropped together, so the next lookup rebuilds them from the package
        // manager.
        if (null != appContext) {
            installedApps = null;
            appInfoByPackage = null;
        }
    }

    @SuppressLint("NewApi")
    public static void loadInstalledApps(Context context) {
        PackageManager pacManager = context.getPackageManager();

        final List<PackageInfo> packInfos = pacManager.getInstalledPackages(PackageManager.GET_SIGNATURES);
        if (null != packInfos) {
            // Fresh collections replace the old ones on every load, so a reload drops apps that
            // were uninstalled.
            appInfoByPackage = new HashMap<>();
            installedApps = new ArrayList<>();
            if (!packInfos.isEmpty()) {
                for (PackageInfo pak : packInfos) {
                    ApplicationInfo appInfo = pak.applicationInfo;
                    if (null != appInfo) {
                        // Apps with FLAG_SYSTEM set are skipped, so preinstalled system packages
                        // are never upgrade candidates.
                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            String packageName = pak.packageName;
                            AppInfo info = new AppInfo();
                            // firstInstallTime and lastUpdateTime exist on PackageInfo from API 9,
                            // so older devices leave them unset.
                            if (SdkVersion.isAtLeastGingerbread()) {
                                info.setFirstInstallTime(pak.firstInstallTime);
                                info.setLastUpdateTime(pak.lastUpdateTime);
                            }
                            CharSequence name = appInfo.loadLabel(pacManager);
                            if (name != null) {
                                info.setName(name.toString());
                            }
                            info.setPackageName(pak.packageName);
                            info.setVersionCode(pak.versionCode);
                            info.setVersionName(pak.versionName);
                            final Signature[] signatures = pak.signatures;
                            if (null != signatures && signatures.length > 0 && null != signatures[0]) {
                                info.setSignature(signatures[0].toCharsString());
                            }

                            installedApps.add(info);
                            appInfoByPackage.put(packageName, info);
                        }
                    }
                }
            }
        }
    }

    public static void checkUpgrades(Context context, boolean saveToLocal) {
        AccountManager am = AccountManager.getInstance(context);
        if (am.getAccountID() > 0) {
            // The same flag goes to the server as 1 or 0, and in the callback it decides whether
            // the returned list is stored.
            VersionApi.getInstance().checkAllVersions(context, saveToLocal ? 1 : 0, new GameUpgradeCallback(saveToLocal, context));
        }
    }

    public static boolean isArchiveValid(Context context, String filePath) {
        try {
            // getPackageArchiveInfo yields null for a file it cannot parse as a package; an
            // exception is also treated as invalid.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVersionInstalled(String packageName, int versionCode) {
        final AppInfo appInfo = getAppInfo(packageName);
        // Exact match: an installed higher or lower version returns false.
        return appInfo != null && appInfo.versionCode == versionCode;
    }

    public static boolean isUpgradable(String packageName, int versionCode) {
        final AppInfo appInfo = getAppInfo(packageName);
        // True for a strictly newer offered version of an installed app; an app that is not
        // installed gives false.
        return appInfo != null && versionCode > appInfo.getVersionCode();
    }

    public static List<Game> getUpgradableGames() {
        return filterUpgradable(GameUpgradeManager.getInstance(appContext).getGames());
    }

    public static List<Game> getLocalGameList() {
        return toGameList(GameUpgradeManager.getInstance(appContext).getGames());
    }

    public static void notifyUpgradable(List<SGame> games) {
        final List<Game> gameList = filterUpgradable(games);
        if (!$.isEmpty(gameList)) {
            showUpgradeNotification(gameList);
        }
    }

    public static List<Game> filterUpgradable(List<SGame> games) {
        // An empty cache also triggers a reload, so a device with no user apps rescans on every
        // call.
        if ($.isEmpty(installedApps)) {
            ensureLoaded();
        }
        List<Game> gameList = new ArrayList<>();
        for (SGame game : games) {
            final AppInfo info = getAppInfo(game.pn);
            // Kept when the game is installed and the server version vn exceeds the installed
            // versionCode, e.g. installed 12 with vn 13; the entry takes the installed app's label
            // as its name.
            if (info != null && info.versionCode < game.vn) {
                Game localGame = SGame.toGame(game);
                localGame.gameName = info.name;
                gameList.add(localGame);
            }
        }
        return gameList;
    }

    /**
     * Same as filterUpgradable without the version test: every listed game that is installed is
     * returned.
     */
    public static List<Game> toGameList(List<SGame> games) {
        if ($.isEmpty(installedApps)) {
            ensureLoaded();
        }
        List<Game> gameList = new ArrayList<>();
        for (SGame game : games) {
            final AppInfo info = getAppInfo(game.pn);
            if (info != null) {
                Game localGame = SGame.toGame(game);
                localGame.gameName = info.name;
                gameList.add(localGame);
            }
        }
        return gameList;
    }

    private static void showUpgradeNotification(List<Game> gameList) {
        Context context = appContext;
        // Sound and vibration follow the stored push settings and are on when unset; lights are
        // always on.
        boolean soundOpt = $.getBooleanByKey(context, "push_setting_sound", true);
        boolean vibrateOpt = $.getBooleanByKey(context, "push_setting_vibrate", true);
        int defaults = Notification.DEFAULT_LIGHTS;
        if (soundOpt) defaults |= Notification.DEFAULT_SOUND;
        if (vibrateOpt) defaults |= Notification.DEFAULT_VIBRATE;
        String summary = "您有" + gameList.size() + "款游戏可升级";
        String title = "";
        // The text names no more than the first two games. One game gives its name followed by the
        // suffix. Two or more join two names with a comma and append the et-cetera phrase after
        // the second.
        int gameCount = Math.min(gameList.size(), 2);
        for (int i = 0; i < gameCount; i++) {
            title += gameList.get(i).gameName;
            if (i < gameCount - 1 && gameCount > 1) {
                title += "，";
            }
            if (i == 1) {
                title += "等游戏";
            }
        }
        title += "可升级";
        // Masking with Integer.MAX_VALUE clears the sign bit, giving a non-negative code that
        // differs between notifications, so each gets its own PendingIntent.
        int requestCode = (int) (System.currentTimeMillis() & Integer.MAX_VALUE);
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, UpgradeGamesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When isInForeground() returns true, the activity intent is wrapped directly.
        // Otherwise the pending intent comes from TaskStackBuilder, with the same request code and flag.
        if (MainActivity.isInForeground()) {
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            // Adds the activities declared as parents of UpgradeGamesActivity ahead of the intent,
            // so Back from it returns through them.
            taskStackBuilder.addParentStack(UpgradeGamesActivity.class);
            taskStackBuilder.addNextIntent(intent);
            pendingIntent = taskStackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_notification_small)
                .setTicker(summary + "\n" + title)
                .setContentTitle(summary)
                .setContentText(title)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed notification id, so a new upgrade notice replaces the previous one instead of
        // stacking.
        notificationManager.notify(R.integer.upgrade_notification_id, builder.build());
    }

    private static void ensureLoaded() {
        loadInstalledApps(appContext);
    }
}
