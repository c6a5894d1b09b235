/*
 * Central singleton for game downloads, built on the bundled downloads provider and a local
 * DownloadDao table. storedTasks holds every database row. tasks and taskMap hold the subset whose
 * app is not installed at that version or newer, and ensureLoaded rebuilds them whenever taskMap
 * is empty. A game with a data package downloads in two stages: the data package is enqueued
 * first, and after it finishes and is unzipped the APK is enqueued under the same task. Completion
 * and package-change broadcasts call back into the package-private methods, and release clears
 * everything so the next getInstance starts over.
 */
package com.garveno.pkpk.download;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.android.providers.downloads.DownloadInfo;
import com.android.providers.downloads.DownloadManager;
import com.android.providers.downloads.DownloadRequest;
import com.android.providers.downloads.DownloadStateEvent;
import com.android.providers.downloads.DownloadStatus;
import com.android.providers.downloads.FileHelper;
import com.android.providers.downloads.util.DownloadLog;
import com.garveno.pkpk.api.AccountApi;
import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.GameApi;
import com.garveno.pkpk.api.ReportParams;
import com.garveno.pkpk.model.AppInfo;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.app.AppApplication;
import com.garveno.sjxyx.app.DownloadManagerActivity;
import com.garveno.sjxyx.app.receiver.AppsChangeReceiver;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class GameDownloadManager {

    private static GameDownloadManager INSTANCE = new GameDownloadManager();

    Context context;

    private BroadcastReceiver downloadReceiver;

    private AppsChangeReceiver appsChangeReceiver;

    /**
     * Active tasks; always filled together with taskMap, so an entry in one has a matching entry
     * in the other.
     */
    List<DownloadTask> tasks;

    private List<DownloadTask> storedTasks;

    /**
     * Maps makeKey strings to tasks. An empty map is the signal to reload from the database, so it
     * stays empty when every stored task is already installed.
     */
    HashMap<String, DownloadTask> taskMap;

    private DownloadDao downloadDb;

    DownloadManager downloadManager;

    public File cacheGamesDir;

    public File gamesDir;

    private GameDownloadManager() {}

    /**
     * Reports every error status, but a success only for downloads with the APK MIME type. For
     * example, a data package that finishes with STATUS_SUCCESS sends no report, while a failed
     * one does.
     */
    void handleDownloadFinished(DownloadInfo info, DownloadTask task) {
        boolean reportStat = false;
        String msg = "";
        int status = info.status;

        if (DownloadStatus.isStatusError(status)) {
            reportStat = true;
            msg = info.errorMessage;
            // A bare "uriString" error text is replaced by a generic unknown-error message before
            // it is reported.
            if ("uriString".equals(msg)) {
                msg = "未知错误";
            }
        } else if (info.mimeType != null && info.mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
            if (status == DownloadStatus.STATUS_SUCCESS) {
                reportStat = true;
                msg = "下载成功";
            }
        }
        if (reportStat) {
            ReportParams params = new ReportParams(context);
            params.setStatus(status);
            params.setGameId(task.gid);
            params.setGameName(task.gameName);
            params.setDownloadUrl(task.url);
            params.setNetworkType($.getCurrentNetworkType(context));
            params.setContent(msg);
            sendStatReport(params);
        }
    }

    private void sendStatReport(ReportParams params) {
        AccountApi.getInstance().opinion(params, new DownloadReportCallback(this, context, EmptyResponse.class));
    }

    /**
     * Sends nothing when offline or when the account id is -1, which is treated here as not logged
     * in.
     */
    void reportDownload(int gid) {
        if ($.isNetworkAvailable(context)) {
            AppApplication application = AppApplication.getInstance();
            if (-1 != AccountManager.getInstance(application).getAccountID()) {
                ApiParams params = new ApiParams(context);
                params.put("gameid", gid);
                GameApi.getInstance().download(params, new GameReportCallback(this, application, EmptyResponse.class));
            }
        }
    }

    void unzipTask(File file, DownloadTask task) {
        // Set before unzipping starts and cleared by UnzipTask when it finishes or fails.
        task.downloading = true;
        new UnzipTask(this, file, task).start();
    }

    /**
     * Enqueues task.url and records the resulting id as either the APK id or the data id. A new
     * task gets a database row; a known task gets its row updated. Returns true when the download
     * was enqueued or the key is already held by another task object, and false when the provider
     * refuses the request.
     */
    private boolean enqueueDownload(DownloadTask task, boolean apk) {
        if (taskMap == null || taskMap.isEmpty()) {
            ensureLoaded();
        }
        //已经存在
        if (!taskMap.containsValue(task) && taskMap.containsKey(task.key)) {
            return true;
        }
        Uri uri = Uri.parse(task.url);
        DownloadRequest request = new DownloadRequest(uri);
        request.setTitle(apk ? task.gameName : task.gameName + "数据包");
        try {
            // If choosing a destination throws, the error is only logged and the request is still
            // enqueued with whatever destination was already set.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "games/");
            } else {
                request.setDestinationInDir(context.getCacheDir(), "games/");
            }
        } catch (Exception e) {
            DownloadLog.e(e.getMessage());
        }
        request.setNotificationActivity(DownloadManagerActivity.class).setTag(task.key);
        // Data packages get no running notification, because apk is false here, and are limited to
        // Wi-Fi; APK downloads keep the request defaults.
        if (!apk) {
            request.setShowRunningNotification(apk);
            request.setAllowedNetworkTypes(DownloadRequest.NETWORK_WIFI);
        }
        long id = downloadManager.enqueue(request);
        if (-1 != id) {
            // When this task is already the stored object for its key, as in the APK stage after a
            // data package, addTask leaves the lists unchanged.
            addTask(task);
            task.downloadId = id;
            if (apk) {
                task.apkDownloadId = id;
            } else {
                task.dataDownloadId = id;
            }
            // A dbId below 1 means no row exists yet; otherwise only the URL and the three id
            // columns are rewritten.
            if (task.dbId < 1) {//保存记录到数据库
                task.dbId = this.downloadDb.insert(task);
            } else {
                ContentValues values = new ContentValues();
                values.put("uri", task.url);
                values.put("downloadId", task.downloadId);
                values.put("apkDownloadId", task.apkDownloadId);
                values.put("dataDownloadId", task.dataDownloadId);
                updateDbRecord(values, task.dbId);
            }
            downloadManager.notifyStateChanged(DownloadStateEvent.START);
            return true;
        }
        return false;
    }

    /**
     * Builds an "_id = ?" clause for each id and passes the ids as arguments; the update count is
     * returned but not used by callers.
     */
    private int updateDbRecord(ContentValues values, long... ids) {
        return downloadDb.update(values, buildIdSelection(ids), toStringArray(ids));
    }

    /**
     * Returns the first active task for the package, or null when none matches or the list is
     * empty or not loaded.
     */
    DownloadTask findTaskByPackage(String packageName) {
        if (!$.isEmpty(tasks)) {
            for (DownloadTask task : tasks) {
                if (task.packageName.equals(packageName)) {
                    return task;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Synchronized so only one caller can run init. release sets context to null, so the next call
     * initialises again.
     */
    public static synchronized GameDownloadManager getInstance(Context context) {
        if (INSTANCE.context == null) {
            INSTANCE.init(context);
        }
        return INSTANCE;
    }

    private void init(Context context) {
        this.context = context.getApplicationContext();
        // Starts empty, so the first call to enqueueDownload, addTask or loadTasks runs
        // ensureLoaded.
        this.taskMap = new HashMap<String, DownloadTask>();
        this.downloadDb = DownloadDao.getInstance(this.context);
        this.downloadManager = DownloadManager.getInstance(this.context);
        initDefaultSsl();
        registerReceivers();
    }

    private List<DownloadTask> loadTasksFromDb() {
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance(context);
        }
        // Restores the provider's state when it reports that it needs it, before the task table is
        // read.
        if (downloadManager.needsRestore()) {
            downloadManager.restore();
        }
        if (downloadDb == null) {
            downloadDb = DownloadDao.getInstance(context);
        }
        return downloadDb.queryAll();
    }

    /**
     * Null checks cover calls made after release has cleared the collections.
     */
    private void removeTask(DownloadTask task) {
        if (storedTasks != null) {
            storedTasks.remove(task);
        }
        if (tasks != null) {
            tasks.remove(task);
        }
        if (taskMap != null) {
            taskMap.remove(task.key);
        }
    }

    /**
     * Touches only memory and leaves the database row and storedTasks intact, so the task comes
     * back after the next reload if its app is still missing.
     */
    void deleteTask(DownloadTask task) {
        tasks.remove(task);
        taskMap.remove(task.key);
        downloadManager.notifyStateChanged(DownloadStateEvent.DELETE);
    }

    /**
     * Rebuilds the lists only when taskMap is empty. A stored task stays active only when its app
     * is not installed or is installed at a lower version. For example, a task at versionCode 12
     * with version 12 installed stays in storedTasks but is left out of tasks and taskMap.
     */
    private void ensureLoaded() {
        synchronized (lock) {
            if (taskMap == null) {
                taskMap = new HashMap<String, DownloadTask>();
            }
            if (taskMap.isEmpty()) {
                UpgradeNotifier.getInstalledApps();
                storedTasks = loadTasksFromDb();
                tasks = new ArrayList<DownloadTask>();
                if (!$.isEmpty(storedTasks)) {
                    AppInfo appInfo;
                    for (DownloadTask task : storedTasks) {
                        appInfo = UpgradeNotifier.getAppInfo(task.packageName);
                        if (appInfo == null || appInfo.versionCode < task.versionCode) {
                            taskMap.put(task.key, task);
                            tasks.add(task);
                        }
                    }
                }
            }
        }
    }

    private long[] getDbIds(DownloadTask... tasks) {
        long[] ids = new long[tasks.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = tasks[i].dbId;
        }
        return ids;
    }

    private long[] getDownloadIds(DownloadTask... tasks) {
        long[] ids = new long[tasks.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = tasks[i].downloadId;
        }
        return ids;
    }

    /**
     * Skips ids of 0 or less, so unused -1 slots never reach remove; a task with both stages
     * enqueued contributes two ids.
     */
    private long[] getApkAndDataIds(DownloadTask... tasks) {
        List<Long> ids = new ArrayList<Long>();
        for (DownloadTask task : tasks) {
            if (task.apkDownloadId > 0) {
                ids.add(task.apkDownloadId);
            }
            if (task.dataDownloadId > 0) {
                ids.add(task.dataDownloadId);
            }
        }
        long[] ret = new long[ids.size()];
        for (int i = 0, n = ids.size(); i < n; i++) {//数组赋值
            ret[i] = ids.get(i);
        }
        return ret;
    }

    final void deleteIfOwnApp(DownloadTask task) {
        // Only this app's own package qualifies; other upgraded games keep their database rows.
        if (task.packageName.equals(context.getPackageName())) {
            deleteTasks(task);
        }
    }

    private void registerReceivers() {
        downloadReceiver = new DownloadCompleteReceiver(this);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadReceiver, intentFilter);
        appsChangeReceiver = new GameAppsChangeReceiver(this, context, true);
    }

    private void unregisterReceivers() {
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        if (appsChangeReceiver != null) {
            context.unregisterReceiver(appsChangeReceiver);
            appsChangeReceiver = null;
        }
    }

    /**
     * Replaces the process-wide default socket factory for every HttpsURLConnection; a failure is
     * only printed and the previous default stays.
     */
    private static void initDefaultSsl() {
        try {
            final SSLContext sc = SSLContext.getInstance("TLS");
            // no trust managers given: the platform's certificate checks apply
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DownloadTask findByDownloadId(long downloadId) {
        if (!$.isEmpty(tasks)) {
            for (DownloadTask task : tasks) {
                if (task.downloadId == downloadId) {
                    return task;
                }
            }
            return null;
        }
        return null;
    }

    public DownloadTask findByGame(Game game) {
        // Looks up taskMap by key, so it finds only active tasks.
        return findByKey(makeKey(game.getGameId(), game.getVersionCode()));
    }

    public DownloadTask findByKey(String key) {
        if (taskMap == null) {
            return null;
        }
        return taskMap.get(key);
    }

    public DownloadTask findByPackageAndVersion(String packageName, int versionCode) {
        if (!$.isEmpty(storedTasks)) {
            for (DownloadTask task : storedTasks) {
                if (task.packageName.equals(packageName) && task.versionCode == versionCode) {
                    return task;
                }
            }
            return null;
        }
        return null;
    }

    public void loadTasks(DownloadListCallback callback) {
        if (callback != null) {
            // Exceptions from loading are swallowed, so the callback may receive null or partly
            // filled lists; it is called either way.
            if (taskMap == null || taskMap.isEmpty() || storedTasks == null) {
                try {
                    ensureLoaded();
                } catch (Exception ignore) {}
                callback.onTasksLoaded(tasks, storedTasks);
            } else {
                callback.onTasksLoaded(tasks, storedTasks);
            }
        }
    }

    public void pauseTasks(DownloadTask... tasks) {
        long[] ids = getDownloadIds(tasks);
        downloadManager.pauseDownload(ids);
    }

    /**
     * Null is checked before locking because the lock cannot guard a field that release has
     * already nulled.
     */
    public boolean hasTasks() {
        if (taskMap != null) {
            synchronized (lock) {
                return !taskMap.isEmpty();
            }
        }
        return false;
    }

    public static String makeKey(int gid, int versionCode) {
        // For example, gid 42 with versionCode 7 gives "42v7"; the same game at another version
        // gets a different key.
        return gid + "v" + versionCode;
    }

    public static DownloadTask createTask(Game game, String url, String dataUrl) {
        DownloadTask task = new DownloadTask();
        task.key = makeKey(game.getGameId(), game.getVersionCode());
        task.gid = game.gid;
        task.gameName = game.getGameName();
        task.packageName = game.getComPName();
        task.icoUrl = game.getIcoUrl();
        task.versionCode = game.getVersionCode();
        task.versions = game.versions;
        task.url = $.isEmpty(dataUrl) ? url : dataUrl;//有数据包时先下载数据包
        task.originalUrl = url;
        task.dataUrl = dataUrl;
        return task;
    }

    public boolean startTask(DownloadTask task) {
        // A task with a data URL always starts with the data stage; the APK stage follows from
        // UnzipTask.
        return $.isEmpty(task.dataUrl) ? startDownload(task) : startUpdate(task);
    }

    public DownloadInfo getDownloadInfo(long downloadId) {
        return downloadManager.getDownloadInfo(downloadId);
    }

    /**
     * Returns false without doing anything when a task for this game and version already exists.
     * Otherwise it downloads only the first APK URL.
     */
    public boolean startGameDownload(Game game) {
        DownloadTask task = findByGame(game);
        if (task == null) {
            String url = game.getApkUrls().get(0).url;
            return startDownload(createTask(game, url.contains("cdn.example") ? url.replace("http://", "https://") : url, null));
        }
        return false;
    }

    public boolean startDownload(DownloadTask task) {
        return enqueueDownload(task, true);
    }

    /**
     * 继续下载
     */
    public void resumeTasks(DownloadTask... tasks) {
        long[] ids = getDownloadIds(tasks);
        downloadManager.resumeDownload(ids);
    }

    /**
     * For ids {3, 9} this gives "(_id = ? OR _id = ? )" to pair with the arguments {"3", "9"} from
     * toStringArray; an empty array gives "()".
     */
    static String buildIdSelection(long[] ids) {
        StringBuilder selection = new StringBuilder();
        selection.append("(");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                selection.append("OR ");
            }
            selection.append("_id");
            selection.append(" = ? ");
        }
        return selection.append(")").toString();
    }

    static String[] toStringArray(long[] ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = Long.toString(ids[i]);
        }
        return values;
    }
    /**
     * @return  游戏路径
     */
    public File getGamesDir() {
        // Computed once and cached; if building it throws, the field stays null and the next call
        // tries again.
        if (gamesDir == null) {
            try {
                File defaultDownloadDir = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                gamesDir = new File(defaultDownloadDir, "games");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return gamesDir;
        }
        return gamesDir;
    }
    /**
     * 缓存路径
     */
    public File getCacheGamesDir() {
        if (cacheGamesDir == null) {
            try {
                cacheGamesDir = new File(context.getCacheDir(), "games/");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cacheGamesDir;
        }
        return cacheGamesDir;
    }

    /**
     * Removes the tasks from memory, deletes their database rows by dbId, then removes their APK
     * and data downloads from the provider.
     */
    public void deleteTasks(DownloadTask... tasks) {
        for (DownloadTask task : tasks) {
            removeTask(task);
        }
        long[] ids = getDbIds(tasks);
        this.downloadDb.delete(buildIdSelection(ids), toStringArray(ids));
        ids = getApkAndDataIds(tasks);
        downloadManager.remove(ids);
    }
    /**
     * 开始更新数据
     */
    public boolean startUpdate(DownloadTask task) {
        return enqueueDownload(task, false);
    }

    /**
     * space is in megabytes and must be strictly below the free amount; unmounted external storage
     * always gives false.
     */
    public boolean hasEnoughSpace(long space) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getAvailableStorageMb() > space;
        }
        return false;
    }

    /**
     * Opens the installer when the current download is an existing APK file. If the file is
     * missing, or there is no info or no APK, the download is restarted instead. When the data
     * package file is missing too, the restart is pointed at the data download.
     */
    public void openTask(DownloadTask task) {
        DownloadInfo info = getDownloadInfo(task.downloadId);
        String mimeType = info == null ? null : info.mimeType;
        File file = null;
        if (info != null && !$.isEmpty(info.filePath)) {
            file = new File(info.filePath);
            FileHelper.makeReadable(info.filePath);
        }
        if (file != null && file.exists() && "application/vnd.android.package-archive".equals(mimeType)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), mimeType);
            context.startActivity(intent);
        } else if (file != null && !file.exists()) {
            if (task.dataUrl != null) {
                info = getDownloadInfo(task.dataDownloadId);
                if (info != null && info.filePath != null) {
                    file = new File(info.filePath);
                    if (!file.exists()) {
                        // Switches the current id back to the data package so restartTasks fetches
                        // that stage first.
                        task.downloadId = task.dataDownloadId;
                    }
                }
            }
            restartTasks(task);
        } else {
            restartTasks(task);
        }
    }

    public void restartTasks(DownloadTask... tasks) {
        long[] ids = getDownloadIds(tasks);
        downloadManager.restartDownload(ids);
    }

    /**
     * Integer math rounds down; for example, 1000 free blocks of 4096 bytes give 4096000 / 1024 =
     * 4000 KB, then 4000 / 1024 = 3 MB.
     */
    public static long getAvailableStorageMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize / 1024 / 1024;
    }

    //保存下载记录
    private boolean addTask(DownloadTask task) {
        if (tasks == null) {
            ensureLoaded();
        }
        if (!taskMap.containsKey(task.key)) {
            tasks.add(task);
            storedTasks.add(task);
            taskMap.put(task.key, task);
            return true;
        }
        return false;
    }

    public void pauseAll() {
        // Copies the list into an array so pauseTasks can take the tasks as varargs.
        if (!$.isEmpty(tasks)) {
            DownloadTask[] array = new DownloadTask[tasks.size()];
            tasks.toArray(array);
            pauseTasks(array);
        }
    }

    public void release() {
        // Pausing runs first because it needs downloadManager, which is cleared below.
        this.pauseAll();
        this.unregisterReceivers();
        this.context = null;
        this.storedTasks = null;
        this.tasks = null;
        this.taskMap = null;
        this.downloadManager = null;
        this.downloadDb = null;
    }

    /**
     * Guards the rebuild of taskMap and tasks in ensureLoaded and the re-adding done by
     * GameAppsChangeReceiver.
     */
    final Object lock = new Object();

}
