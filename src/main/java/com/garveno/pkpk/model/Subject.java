/*
 * Topic record that is read-only except for its vote state: praise, despise, ding and cai have
 * setters, so the client can change counts and flags locally after a vote without reloading the
 * topic. Every other field has only a getter and is filled by deserialization or reflection.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * 评论 (forum topic). rType indexes ClientSources.sourceNames; postTime is "yyyy-MM-dd HH:mm:ss";
 * attachment is a comma-separated list of image URLs. ding and cai are set by the client.
 */
public class Subject implements Serializable {
    /**
     * Fixed so serialized topics passed between screens stay readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private int columnid;
    private String avatar;
    private String username;
    private int rType;
    private String postTime;
    private int reply;
    private String fromCity;
    private String contents;
    private String replyContent;
    private String voiceFile;
    private int voiceTime;
    private String attachment;
    private int praise;
    private int despise;
    private boolean ding;
    private boolean cai;

    public int getId() {
        return id;
    }

    public int getColumnid() {
        return columnid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public int getrType() {
        return rType;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getReply() {
        return reply;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getContents() {
        return contents;
    }

    public String getReplyContent() {
        return replyContent;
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

    public int getPraise() {
        return praise;
    }

    /**
     * Stores the value as given, with no range check. Count and flag are not linked: a caller
     * raising praise must also set ding itself.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getDespise() {
        return despise;
    }

    /**
     * Same as setPraise; despise and cai are updated separately.
     */
    public void setDespise(int despise) {
        this.despise = despise;
    }

    public boolean isDing() {
        return ding;
    }

    /**
     * Does not change praise; the flag and the count are always updated by separate calls.
     */
    public void setDing(boolean ding) {
        this.ding = ding;
    }

    public boolean isCai() {
        return cai;
    }

    public void setCai(boolean cai) {
        this.cai = cai;
    }
}
