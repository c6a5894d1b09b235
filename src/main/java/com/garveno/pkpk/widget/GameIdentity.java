/*
 * Pairs a game id with its name, carried as a view tag.
 */
package com.garveno.pkpk.widget;

class GameIdentity {
    int gameId;
    String gameName;

    public GameIdentity(int gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }
}
