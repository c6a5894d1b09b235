/*
 * Push payload whose type decides which of its fields the receiver reads. isValid rejects types
 * outside 1 to 5, so unknown messages can be dropped.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 信鸽透传消息. type: 1 游戏详情, 2 抢号详情, 3 网页, 4 回复详情 (topic), 5 游戏更新 (games, name
 * assumed).
 */
public class PMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    public int type;
    public int id;
    public String title;
    public String content;
    public String url;
    public Subject topic;
    public List<SGame> games;

    public boolean isValid() {
        // Type 0, the default of an unset int, fails this check.
        return type >= 1 && type <= 5;
    }

    public List<SGame> getUpgradeGames() {
        return games;
    }
}
