/*
 * Read-only reply record: every field is private and has only a getter, so values arrive only
 * through deserialization or reflection, and client code can only read them. voiceFile, voiceTime
 * and attachment are independent fields, so a caller must check each for null or zero before
 * showing it; no getter substitutes a default.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * 回复 to a Subject; fields as in Subject. replyName is the user replied to, replyTime is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class Reply implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Reply id as an int; 0 if it was never filled.
     */
    private int id;
    private String username;
    private String replyName;
    private int rType;
    private String avatar;
    private String contents;
    private String replyTime;
    private String fromCity;
    private String voiceFile;
    private int voiceTime;
    private String attachment;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getReplyName() {
        return replyName;
    }

    public int getrType() {
        return rType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContents() {
        return contents;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getVoiceFile() {
        return voiceFile;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public String getAttachment() {
        return attachment;
    }
}
