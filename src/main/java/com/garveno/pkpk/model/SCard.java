/*
 * Serializable gift-card row; isEnded is its only logic and reads a single status code.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * Gift card row; field names as in CardDetail, which is the same server object.
 */
public class SCard implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public int gid;
    public String gameName;
    public String icon;
    public String cardName;
    public String ServerRange;
    public int cardCount;
    public int lostCount;
    public int status; // 3 已结束
    public String eTime;
    public String cardNumber;

    /**
     * Status 3 means ended; every other value, including 0 for an unset status, counts as not
     * ended.
     */
    public boolean isEnded() {
        return status == 3;
    }
}
