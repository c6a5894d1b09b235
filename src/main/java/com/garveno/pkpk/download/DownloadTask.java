/*
 * Serializable record of one game download, keyed by game id and version. url always holds the
 * address to fetch next, and both setters also write their argument into url. Calling setDataUrl
 * or setOriginalUrl therefore chooses which file the next enqueue downloads.
 */
package com.garveno.pkpk.download;

import java.io.Serializable;

public class DownloadTask implements Serializable {
    public String key;
    public long dbId;
    public int gid;
    public String gameName;
    public String packageName;
    public String icoUrl;
    public String url;//下载路径
    public String originalUrl;
    public String dataUrl;
    public int progress;
    public int versionCode;
    public String versions;
    /**
     * -1 means nothing has been enqueued yet; the manager copies the newest enqueued id here and
     * also into apkDownloadId or dataDownloadId.
     */
    public long downloadId = -1;
    public long apkDownloadId = -1;
    public long dataDownloadId = -1;
    public boolean downloading;

    public void setOriginalUrl(String originalUrl) {
        this.url = originalUrl;
        this.originalUrl = originalUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.url = dataUrl;
        this.dataUrl = dataUrl;
    }
}
