// Stand-in for the download library bundled with the app (not served): fetches one download over HTTP into
// its file, continuing a partial file with a Range request.
package com.android.providers.downloads;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread implements Runnable {

    private static final int MAX_REDIRECTS = 5;
    private static final int MAX_RETRIES = 5;
    private static final long RETRY_DELAY = 5000;
    private static final long NETWORK_CHECK_DELAY = 10000;
    private static final long PROGRESS_INTERVAL = 500;

    /** Ends a download attempt with a status; retry marks errors that may pass (network, server). */
    private static class StopRequest extends Exception {
        final int status;
        final boolean retry;

        StopRequest(int status, String message, boolean retry) {
            super(message);
            this.status = status;
            this.retry = retry;
        }
    }

    private final DownloadManager manager;
    private final DownloadInfo info;
    private final int run;

    DownloadThread(DownloadManager manager, DownloadInfo info, int run) {
        this.manager = manager;
        this.info = info;
        this.run = run;
    }

    private boolean stopped() {
        return info.run != run;
    }

    @Override
    public void run() {
        info.io.lock();
        try {
            if (stopped()) {
                return;
            }
            File file = new File(info.filePath);
            if (info.fresh) {
                info.fresh = false;
                file.delete();
            }
            int waiting = manager.networkStatus(info);
            if (waiting != 0) {
                retryLater(waiting, NETWORK_CHECK_DELAY);
                return;
            }
            if (!manager.setStatus(info, run, DownloadStatus.STATUS_RUNNING, null)) {
                return;
            }
            try {
                if (download(file)) {
                    info.currentBytes = file.length();
                    if (info.totalBytes <= 0) {
                        info.totalBytes = info.currentBytes;
                    }
                    manager.setStatus(info, run, DownloadStatus.STATUS_SUCCESS, null);
                }
            } catch (StopRequest e) {
                if (stopped()) {
                    return;
                }
                waiting = manager.networkStatus(info);
                if (e.retry && waiting != 0) {
                    // the network went away: wait for it
                    retryLater(waiting, NETWORK_CHECK_DELAY);
                } else if (e.retry && info.retries < MAX_RETRIES) {
                    info.retries++;
                    retryLater(DownloadStatus.STATUS_WAITING_TO_RETRY, RETRY_DELAY * info.retries);
                } else {
                    manager.setStatus(info, run, e.status, e.getMessage());
                }
            }
        } finally {
            info.io.unlock();
        }
    }

    /** Sets a waiting status (once) and runs this worker again after the delay. */
    private void retryLater(int status, long delayMillis) {
        if (info.status == status ? !stopped() : manager.setStatus(info, run, status, null)) {
            manager.schedule(this, delayMillis);
        }
    }

    /** Returns true when the whole file is there, false when stopped. */
    private boolean download(File file) throws StopRequest {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new StopRequest(DownloadStatus.STATUS_FILE_ERROR, "无法创建下载目录", false);
        }
        URL url;
        try {
            url = new URL(info.uri);
        } catch (IOException e) {
            throw new StopRequest(DownloadStatus.STATUS_BAD_REQUEST, "错误的下载地址", false);
        }
        int redirects = 0;
        boolean rangeRetried = false;
        while (true) {
            long offset = file.length();
            HttpURLConnection conn = null;
            try {
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    if (offset > 0) {
                        conn.setRequestProperty("Range", "bytes=" + offset + "-");
                    }
                    int code = conn.getResponseCode();
                    if (stopped()) {
                        return false;
                    }
                    switch (code) {
                        case 200:
                        case 206:
                            return transfer(conn, file, code == 206 ? offset : 0);
                        case 301:
                        case 302:
                        case 303:
                        case 307:
                        case 308:
                            String location = conn.getHeaderField("Location");
                            if (location == null || ++redirects > MAX_REDIRECTS) {
                                throw new StopRequest(DownloadStatus.STATUS_TOO_MANY_REDIRECTS, "重定向次数过多", false);
                            }
                            url = new URL(url, location);
                            continue;
                        case 416:
                            // the saved part no longer fits the file on the server: start over once
                            if (!rangeRetried && offset > 0) {
                                rangeRetried = true;
                                file.delete();
                                continue;
                            }
                            throw new StopRequest(DownloadStatus.STATUS_CANNOT_RESUME, "无法继续下载", false);
                        default:
                            throw new StopRequest(code >= 400 && code < 600 ? code : DownloadStatus.STATUS_UNHANDLED_HTTP_CODE, "HTTP " + code, code >= 500);
                    }
                } catch (IOException e) {
                    throw new StopRequest(DownloadStatus.STATUS_HTTP_DATA_ERROR, "网络错误: " + e.getMessage(), true);
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /** Writes the response body to the file, from offset on; false when stopped. */
    private boolean transfer(HttpURLConnection conn, File file, long offset) throws StopRequest, IOException {
        long length = parseLong(conn.getHeaderField("Content-Length"));
        long total = length < 0 ? -1 : offset + length;
        String range = conn.getHeaderField("Content-Range");
        if (offset > 0 && range != null && range.lastIndexOf('/') >= 0) {
            long rangeTotal = parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            if (rangeTotal > 0) {
                total = rangeTotal;
            }
        }
        info.totalBytes = total;
        if (info.mimeType == null && conn.getContentType() != null) {
            info.mimeType = conn.getContentType().split(";")[0].trim();
        }
        info.currentBytes = offset;
        manager.save();
        InputStream in = conn.getInputStream();
        OutputStream out = null;
        try {
            try {
                out = new FileOutputStream(file, offset > 0);
            } catch (IOException e) {
                throw new StopRequest(DownloadStatus.STATUS_FILE_ERROR, "文件读写错误", false);
            }
            byte[] buffer = new byte[8192];
            long lastTime = SystemClock.elapsedRealtime();
            long lastBytes = offset;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (stopped()) {
                    return false;
                }
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    throw new StopRequest(DownloadStatus.STATUS_FILE_ERROR, "文件读写错误", false);
                }
                info.currentBytes += read;
                info.retries = 0;
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= PROGRESS_INTERVAL) {
                    info.speed = new DownloadSpeed((info.currentBytes - lastBytes) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastBytes = info.currentBytes;
                    manager.post(info);
                }
            }
            try {
                out.close();
                out = null;
            } catch (IOException e) {
                throw new StopRequest(DownloadStatus.STATUS_FILE_ERROR, "文件读写错误", false);
            }
            if (total > 0 && info.currentBytes < total) {
                // the connection closed early: the next attempt continues with a Range request
                throw new StopRequest(DownloadStatus.STATUS_HTTP_DATA_ERROR, "连接中断", true);
            }
            return !stopped();
        } finally {
            try {
                in.close();
            } catch (IOException ignore) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
