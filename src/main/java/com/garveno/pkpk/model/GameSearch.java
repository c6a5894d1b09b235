/*
 * Carries one search result's id, name, icon, size, vote counts and download count as public
 * fields, with no methods.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

public class GameSearch implements Serializable {
    private static final long serialVersionUID = 1L;
    public int gid;
    public String gameName;
    public String icon;
    public float packageSize;
    public int praise; // 赞
    public int despise; // 踩
    public int downloads; // 下载次数
}
