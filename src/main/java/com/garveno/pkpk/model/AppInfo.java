/*
 * Mutable record for one installed package, filled field by field through its setters. Only name,
 * packageName and versionCode have getters; versionName, signature and the two install times are
 * read as public fields.
 */
package com.garveno.pkpk.model;

/**
 * Installed package as read from PackageManager.
 */
public class AppInfo {
    public String name;
    public String packageName;
    /**
     * Integer version used for comparisons; versionName is the display string kept alongside it.
     */
    public int versionCode;
    public String versionName;
    public String signature;
    public long firstInstallTime;
    public long lastUpdateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
