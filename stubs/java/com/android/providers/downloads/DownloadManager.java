// Stand-in for the download library bundled with the app (not served): the download manager. Downloads run
// on worker threads (DownloadThread), their state is kept in memory and saved to files/downloads.json,
// progress and state changes are posted on EventBus, and a finished download (success or failure) sends
// the broadcast ACTION_DOWNLOAD_COMPLETE with its id in EXTRA_DOWNLOAD_ID. A download that asks for it shows
// a notification with its title and progress while it runs, opening the activity its request names.
package com.android.providers.downloads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.android.providers.downloads.util.DownloadLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

public class DownloadManager {

    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";
    static final String MIME_APK = "application/vnd.android.package-archive";
    private static final String NOTIFICATION_TAG = "download";

    private static DownloadManager instance;

    final Context context;
    private final File storeFile;
    private final Map<Long, DownloadInfo> infos = new LinkedHashMap<Long, DownloadInfo>();
    /** At most three downloads run at once; the others wait as pending. */
    private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(3);
    private long nextId = 1;
    private boolean restored;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.storeFile = new File(this.context.getFilesDir(), "downloads.json");
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(NOTIFICATION_TAG, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        load();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /** Whether the downloads saved by an earlier process still have to be restarted (see restore()). */
    public synchronized boolean needsRestore() {
        return !restored;
    }

    /** Restarts the saved downloads that were neither finished nor paused. */
    public synchronized void restore() {
        restored = true;
        for (DownloadInfo info : infos.values()) {
            if (isActive(info.status)) {
                info.status = DownloadStatus.STATUS_PENDING;
                start(info);
            }
        }
    }

    /** Adds a download and starts it; returns its id, or -1 when the URL is not http(s). */
    public synchronized long enqueue(DownloadRequest request) {
        String scheme = request.uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return -1;
        }
        DownloadInfo info = new DownloadInfo();
        info.id = nextId++;
        info.uri = request.uri.toString();
        info.title = request.title == null ? null : request.title.toString();
        info.tag = request.tag;
        info.notificationActivity = request.notificationActivity == null ? null : request.notificationActivity.getName();
        info.showNotification = request.showNotification;
        info.networkTypes = request.networkTypes;
        File dir = request.dir != null ? request.dir : new File(context.getCacheDir(), "downloads");
        String name = request.uri.getLastPathSegment();
        info.filePath = uniqueFile(dir, name == null || name.length() == 0 ? "download" : name).getPath();
        info.mimeType = mimeType(info.filePath);
        info.status = DownloadStatus.STATUS_PENDING;
        infos.put(info.id, info);
        save();
        start(info);
        return info.id;
    }

    /** The download with this id, or null. */
    public synchronized DownloadInfo getDownloadInfo(long id) {
        return infos.get(id);
    }

    /** Posts a state change. */
    public void notifyStateChanged(DownloadStateEvent event) {
        EventBus.getDefault().post(event);
    }

    /** Stops and forgets downloads, deleting their files. */
    public void remove(long... ids) {
        synchronized (this) {
            for (long id : ids) {
                final DownloadInfo info = infos.remove(id);
                if (info != null) {
                    info.run++;
                    info.speed = null;
                    notify(info);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Waits for a stopping worker to close the file.
                            info.io.lock();
                            try {
                                new File(info.filePath).delete();
                            } finally {
                                info.io.unlock();
                            }
                        }
                    });
                }
            }
            save();
        }
        notifyStateChanged(DownloadStateEvent.DELETE);
    }

    /** Pauses downloads that are waiting or running; the partial file is kept. */
    public synchronized void pauseDownload(long... ids) {
        for (long id : ids) {
            DownloadInfo info = infos.get(id);
            if (info != null && isActive(info.status)) {
                info.run++;
                setStatus(info, DownloadStatus.STATUS_PAUSED_BY_APP, null);
            }
        }
    }

    /** Continues downloads that are paused, waiting or failed, from the bytes already saved where the server allows it. */
    public synchronized void resumeDownload(long... ids) {
        for (long id : ids) {
            DownloadInfo info = infos.get(id);
            if (info != null && !DownloadStatus.isStatusSuccess(info.status)
                    && info.status != DownloadStatus.STATUS_PENDING && info.status != DownloadStatus.STATUS_RUNNING) {
                info.run++;
                info.retries = 0;
                info.errorMessage = null;
                setStatus(info, DownloadStatus.STATUS_PENDING, null);
                start(info);
            }
        }
    }

    /** Downloads again from the start. */
    public synchronized void restartDownload(long... ids) {
        for (long id : ids) {
            DownloadInfo info = infos.get(id);
            if (info != null) {
                info.run++;
                info.retries = 0;
                info.fresh = true;
                info.currentBytes = 0;
                info.totalBytes = -1;
                info.errorMessage = null;
                setStatus(info, DownloadStatus.STATUS_PENDING, null);
                start(info);
            }
        }
    }

    private static boolean isActive(int status) {
        return status == DownloadStatus.STATUS_PENDING || status == DownloadStatus.STATUS_RUNNING
                || status == DownloadStatus.STATUS_WAITING_TO_RETRY || status == DownloadStatus.STATUS_WAITING_FOR_NETWORK
                || status == DownloadStatus.STATUS_QUEUED_FOR_WIFI;
    }

    private void start(DownloadInfo info) {
        executor.execute(new DownloadThread(this, info, info.run));
    }

    /** Runs a worker again after a delay (waiting for the network, or a retry). */
    void schedule(DownloadThread thread, long delayMillis) {
        executor.schedule(thread, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** 0 when the download may use the current network, else STATUS_WAITING_FOR_NETWORK (no network) or STATUS_QUEUED_FOR_WIFI (Wi-Fi only). */
    int networkStatus(DownloadInfo info) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                return DownloadStatus.STATUS_WAITING_FOR_NETWORK;
            }
            if ((info.networkTypes & DownloadRequest.NETWORK_MOBILE) == 0 && network.getType() != ConnectivityManager.TYPE_WIFI) {
                return DownloadStatus.STATUS_QUEUED_FOR_WIFI;
            }
        } catch (SecurityException e) {
            // without ACCESS_NETWORK_STATE the network is taken as usable
        }
        return 0;
    }

    /** Sets the status if the worker numbered run is still the current one; returns whether it was. */
    synchronized boolean setStatus(DownloadInfo info, int run, int status, String error) {
        if (info.run != run || !infos.containsKey(info.id)) {
            return false;
        }
        setStatus(info, status, error);
        if (DownloadStatus.isStatusSuccess(status) || DownloadStatus.isStatusError(status)) {
            Intent intent = new Intent(ACTION_DOWNLOAD_COMPLETE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_DOWNLOAD_ID, info.id);
            context.sendBroadcast(intent);
        }
        return true;
    }

    private void setStatus(DownloadInfo info, int status, String error) {
        info.status = status;
        if (error != null) {
            info.errorMessage = error;
        }
        if (status != DownloadStatus.STATUS_RUNNING) {
            info.speed = null;
        }
        save();
        post(info);
        notifyStateChanged(DownloadStateEvent.of(status));
    }

    /** Posts the download's progress, and shows it in the download's notification. */
    void post(DownloadInfo info) {
        EventBus.getDefault().post(info);
        notify(info);
    }

    /** The notification of a download that asked for one, while it runs; it goes once the download stops or is removed. */
    private void notify(DownloadInfo info) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!info.showNotification || !isActive(info.status) || !infos.containsKey(info.id)) {
            nm.cancel(NOTIFICATION_TAG, (int) info.id);
            return;
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(info.title)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, info.totalBytes > 0 ? (int) (info.currentBytes * 100 / info.totalBytes) : 0, info.totalBytes <= 0);
        if (info.notificationActivity != null) {
            Intent intent = new Intent().setClassName(context, info.notificationActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, (int) info.id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(NOTIFICATION_TAG);
        }
        nm.notify(NOTIFICATION_TAG, (int) info.id, builder.build());
    }

    static String mimeType(String path) {
        int dot = path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
        if ("apk".equals(extension)) {
            return MIME_APK;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** The file name, or name-1, name-2 ... when a file or another download already has it. */
    private File uniqueFile(File dir, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String extension = dot < 0 ? "" : name.substring(dot);
        File file = new File(dir, name);
        for (int i = 1; file.exists() || hasPath(file.getPath()); i++) {
            file = new File(dir, base + "-" + i + extension);
        }
        return file;
    }

    private boolean hasPath(String path) {
        for (DownloadInfo info : infos.values()) {
            if (path.equals(info.filePath)) {
                return true;
            }
        }
        return false;
    }

    synchronized void save() {
        try {
            JSONArray items = new JSONArray();
            for (DownloadInfo info : infos.values()) {
                JSONObject item = new JSONObject();
                item.put("id", info.id);
                item.put("uri", info.uri);
                item.put("path", info.filePath);
                item.put("mime", info.mimeType);
                item.put("status", info.status);
                item.put("total", info.totalBytes);
                item.put("error", info.errorMessage);
                item.put("title", info.title);
                item.put("tag", info.tag);
                item.put("activity", info.notificationActivity);
                item.put("notify", info.showNotification);
                item.put("network", info.networkTypes);
                items.put(item);
            }
            JSONObject root = new JSONObject();
            root.put("next", nextId);
            root.put("items", items);
            File temp = new File(storeFile.getPath() + ".tmp");
            OutputStream out = new FileOutputStream(temp);
            try {
                out.write(root.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (!temp.renameTo(storeFile)) {
                throw new IOException("rename failed: " + temp);
            }
        } catch (Exception e) {
            DownloadLog.e("couldn't save downloads: " + e);
        }
    }

    private void load() {
        if (!storeFile.exists()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(storeFile);
            byte[] data;
            try {
                data = new byte[(int) storeFile.length()];
                int n = 0;
                while (n < data.length) {
                    int read = in.read(data, n, data.length - n);
                    if (read < 0) {
                        break;
                    }
                    n += read;
                }
            } finally {
                in.close();
            }
            JSONObject root = new JSONObject(new String(data, "UTF-8"));
            nextId = root.getLong("next");
            JSONArray items = root.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                DownloadInfo info = new DownloadInfo();
                info.id = item.getLong("id");
                info.uri = item.getString("uri");
                info.filePath = item.getString("path");
                info.mimeType = item.optString("mime", null);
                info.status = item.getInt("status");
                info.totalBytes = item.getLong("total");
                info.errorMessage = item.optString("error", null);
                info.title = item.optString("title", null);
                info.tag = item.optString("tag", null);
                info.notificationActivity = item.optString("activity", null);
                info.showNotification = item.getBoolean("notify");
                info.networkTypes = item.getInt("network");
                // the bytes on disk, which a worker killed with the process may have passed
                info.currentBytes = new File(info.filePath).length();
                infos.put(info.id, info);
            }
        } catch (Exception e) {
            DownloadLog.e("couldn't read saved downloads: " + e);
        }
    }
}
