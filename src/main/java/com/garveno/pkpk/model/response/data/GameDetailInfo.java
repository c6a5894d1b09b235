/*
 * Public-field holder; versionNumber is a String here, so numeric comparison needs parsing first.
 * isNetwork is false when unset.
 */
package com.garveno.pkpk.model.response.data;

/**
 * Version and download details; its lastUpdate is separate from GameDetailData.lastUpdate.
 */
public class GameDetailInfo {
public String englishName;
public String versionNumber;
public String lastUpdate;
public String packageName;
public String downUrl;
public String attachments;
public String downIntro;
public boolean isNetwork;
}
