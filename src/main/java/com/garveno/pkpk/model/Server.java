/*
 * Serializable server-opening row with public fields only; sTime stays a string until a caller
 * parses it.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * 开服信息; sTime is "yyyy-MM-dd HH:mm:ss".
 */
public class Server implements Serializable {
    private static final long serialVersionUID = 1L;
    public int gid;
    public String gameName;
    public String icon;
    public String ServerRange;
    public String sTime;
}
