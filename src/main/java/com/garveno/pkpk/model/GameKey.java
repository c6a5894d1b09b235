/*
 * A plain serializable record of a game's id, names, type, icon and APK URL, size, package name
 * and version. Its fields are private and reached only through getters and setters. No method
 * derives or checks anything, and toString prints all ten fields.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

public class GameKey implements Serializable {
    private static final long serialVersionUID = 1L;
    private int GameId;
    private String GameName;
    private String GameEName; //游戏标准名称
    private String ApkUrl; //apk文件的下载地址
    private String IcoUrl;
    private String GameType;//游戏类型
    /**
     * Size is text here, unlike Game's float packageSize, so no unit conversion happens in this
     * class.
     */
    private String Size; //游戏的apk文件大小
    /**
     * ComPName holds the package name, the same role Game's getComPName and setComPName give to
     * its packageName field.
     */
    private String ComPName; //游戏的包名
    /**
     * Version_Int and Version are set separately, and neither is parsed from the other, so they
     * can disagree.
     */
    private int Version_Int;
    private String Version; //游戏的版本号
    
    public String getApkUrl() {
        return ApkUrl;
    }
    public String getComPName() {
        return ComPName;
    }
    public String getGameEName() {
        return GameEName;
    }
    public int getGameId() {
        return GameId;
    }
    public String getGameName() {
        return GameName;
    }
    public String getGameType() {
        return GameType;
    }
    public String getIcoUrl() {
        return IcoUrl;
    }
    public String getSize() {
        return Size;
    }
    public String getVersion() {
        return Version;
    }
    public int getVersion_Int() {
        return Version_Int;
    }
    public void setApkUrl(String apkUrl) {
        ApkUrl = apkUrl;
    }
    public void setComPName(String comPName) {
        ComPName = comPName;
    }
    public void setGameEName(String gameEName) {
        GameEName = gameEName;
    }
    public void setGameId(int gameId) {
        GameId = gameId;
    }
    public void setGameName(String gameName) {
        GameName = gameName;
    }
    public void setGameType(String gameType) {
        GameType = gameType;
    }
    public void setIcoUrl(String icoUrl) {
        IcoUrl = icoUrl;
    }
    public void setSize(String size) {
        Size = size;
    }
    public void setVersion(String version) {
        Version = version;
    }
    public void setVersion_Int(int version_Int) {
        Version_Int = version_Int;
    }
    @Override
    public String toString() {
        return "GameKey [GameId=" + GameId + ", GameName=" + GameName + ", GameEName=" + GameEName + ", ApkUrl=" + ApkUrl + ", IcoUrl=" + IcoUrl + ", GameType=" + GameType + ", Size=" + Size + ", ComPName=" + ComPName + ", Version_Int=" + Version_Int + ", Version=" + Version + "]";
    }
}
