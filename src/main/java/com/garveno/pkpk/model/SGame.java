/*
 * Compact game row from the upgrade check, turned into a full Game by toGame.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * Upgrade-check row: pn is the package name, vn the version code. The other fields (names
 * assumed, as in Game) fill the upgrade rows.
 */
public class SGame implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pn;
    public int vn;
    public int gid;
    public String icon;
    public String downUrl;
    public float packageSize;
    public String versions;

    /**
     * Copies field by field, and Game fields not listed keep their defaults. vn goes through
     * setVersionCode rather than a field, so any logic in that setter runs. A null s throws
     * NullPointerException.
     */
    public static Game toGame(SGame s) {
        Game game = new Game();
        game.packageName = s.pn;
        game.setVersionCode(s.vn);
        game.gid = s.gid;
        game.icon = s.icon;
        game.downUrl = s.downUrl;
        game.packageSize = s.packageSize;
        game.versions = s.versions;
        return game;
    }
}
