/*
 * Records one download's state: identifiers, game and package info, source URIs, byte counts,
 * progress, unzip progress and a status code. It has no logic. Every field is public and also has
 * a plain getter and setter, except allowRoaming, which has neither. So code may update a field
 * directly or through its accessor with the same effect.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

public class DownloadObject implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * id and downloadId are separate values; nothing here ties one to the other.
     */
    public long id;
    public long downloadId;
    public String title;
    public String icon;
    public String packageName;
    public String apkUri;
    public String dataUri;
    public String gameName;
    public int gameId;
    public int progress;
    /**
     * Stored as given; no values are defined or checked here.
     */
    public int status;
    public boolean isUnziping;
    public int unzipProgress;
    /**
     * Byte counts are long, so sizes beyond the int range can be recorded. Nothing keeps
     * currentBytes at or below totalBytes or ties progress to their ratio.
     */
    public long totalBytes;
    public long currentBytes;
    public int versionCode;
    /**
     * The only field with a non-default initial value, so a new object allows roaming until this
     * is set to false.
     */
    public boolean allowRoaming = true; // 是否支持漫游
    public String localUrl;
    public String mimeType;
    public String getApkUri() {
        return apkUri;
    }
    public long getCurrentBytes() {
        return currentBytes;
    }
    public String getDataUri() {
        return dataUri;
    }
    public long getDownloadId() {
        return downloadId;
    }
    public int getGameId() {
        return gameId;
    }
    public String getGameName() {
        return gameName;
    }
    public String getIcon() {
        return icon;
    }
    public long getId() {
        return id;
    }
    public String getLocalUrl() {
        return localUrl;
    }
    public String getMimeType() {
        return mimeType;
    }
    public String getPackageName() {
        return packageName;
    }
    public int getProgress() {
        return progress;
    }
    public int getStatus() {
        return status;
    }
    public String getTitle() {
        return title;
    }
    public long getTotalBytes() {
        return totalBytes;
    }
    public int getUnzipProgress() {
        return unzipProgress;
    }
    public int getVersionCode() {
        return versionCode;
    }
    public boolean isUnziping() {
        return isUnziping;
    }
    public void setApkUri(String apkUri) {
        this.apkUri = apkUri;
    }
    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }
    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }
    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
    public void setUnzipProgress(int unzipProgress) {
        this.unzipProgress = unzipProgress;
    }
    /**
     * The accessors for isUnziping are named setUnziping and isUnziping, dropping the field's is
     * prefix.
     */
    public void setUnziping(boolean isUnziping) {
        this.isUnziping = isUnziping;
    }
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
