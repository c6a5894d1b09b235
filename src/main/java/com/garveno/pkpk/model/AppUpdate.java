package com.garveno.pkpk.model;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;

import java.io.Serializable;

public class AppUpdate implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A fixed id reused as the task's gid and in every key; changing it changes every key built
     * from an update.
     */
    private static final int GID = 4461;
    public int versionCode;
    public String versionName;
    public String apkUrl;
    public String title;
    public String content;
    public boolean isForceUpdate;
    public String pictureUrl;
    
    public String getApkUrl() {
        return apkUrl;
    }
    public String getContent() {
        return content;
    }
    public String getKey() {
        return GameDownloadManager.makeKey(GID, versionCode);
    }
    public String getPictureUrl() {
        return pictureUrl;
    }
    public String getTitle() {
        return title;
    }
    public int getVersionCode() {
        return versionCode;
    }
    public String getVersionName() {
        return versionName;
    }
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    /**
     * Only versionName, versionCode and apkUrl come from this object. The name prefix, package
     * name and icon are fixed, and title, content, pictureUrl and isForceUpdate are not copied.
     */
    public DownloadTask toDownloadTask() {
        DownloadTask dobj = new DownloadTask();
        dobj.key = getKey();
        dobj.gid = GID;
        dobj.gameName = "手游助手V" + versionName;
        dobj.packageName = "com.garveno.sjxyx";
        dobj.icoUrl = "http://pic.cdn.example/icon/2015/02/1513368290.png";
        dobj.versionCode = versionCode;
        dobj.url = apkUrl;
        dobj.originalUrl = apkUrl;
        return dobj;
    }
    @Override
    public String toString() {
        return "AppUpdate [versionCode=" + versionCode + ", versionName=" + versionName + ", apkUrl=" + apkUrl + ", title=" + title + ", content=" + content + ", pictureUrl=" + pictureUrl + "]";
    }
}
