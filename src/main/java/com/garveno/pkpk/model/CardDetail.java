/*
 * Gift-card record holding a list of candidate games, which toCard flattens into a single Card
 * bound to one of them. The chosen game depends on device state, because
 * UpgradeNotifier.getAppInfo is asked about each game's package, so the same CardDetail can give
 * different Cards on different devices.
 */
package com.garveno.pkpk.model;

import com.garveno.pkpk.util.UpgradeNotifier;

import java.io.Serializable;
import java.util.List;

/**
 * Needed because toCard reads and writes the deprecated zipUrl fields.
 */
@SuppressWarnings("deprecation")
public class CardDetail implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    public int id;
    public int gid;
    public String gameName;
    public String cardName;
    public int cardCount;
    public int lostCount;
    public String ServerRange;
    public int status;
    public String cardNumber;
    public String eTime;
    public int cType;
    public String sTime;
    public String amoyNoTime;
    public String Intro;
    public String addtime;
    public String isUsed;
    public String usedTime;
    /**
     * Candidate games for this card; toCard needs at least one, or it returns null.
     */
    public List<Game> game;

    @Override
    public String toString() {
        // Lists every field, including the nested game list, whose entries print through Game's
        // own toString.
        return "CardDetail [id=" + id + ", gid=" + gid + ", gameName=" + gameName + ", cardName=" + cardName + ", cardCount=" + cardCount + ", lostCount=" + lostCount + ", ServerRange=" + ServerRange + ", status=" + status + ", cardNumber=" + cardNumber + ", eTime=" + eTime + ", cType=" + cType + ", sTime=" + sTime + ", amoyNoTime=" + amoyNoTime + ", Intro=" + Intro + ", addtime=" + addtime + ", isUsed=" + isUsed + ", usedTime=" + usedTime + ", game=" + game + "]";
    }

    /**
     * Returns null when game is null or empty. Card-level fields come from this object, game-level
     * ones from the chosen Game. cardNumber, isUsed and usedTime are not copied, and the new
     * Card's versionCode is left to be derived from versionNumber.
     */
    public Card toCard() {
        // The null check runs first, so size() is never called on a null list.
        if (game == null || game.size() == 0) {
            return null;
        } else {
            // Prefer a game whose package is already installed, else the first one
            Game g = null;
            // With games for packages a, b and c where only b is installed, the loop stops at b;
            // with none installed, g stays null and a is used.
            for (Game gg : game) {
                if (UpgradeNotifier.getAppInfo(gg.packageName) != null) {
                    g = gg;
                    break;
                }
            }
            if (g == null) {
                g = game.get(0);
            }
            Card card = new Card();
            card.id = id;
            card.cardName = cardName;
            card.ServerRange = ServerRange;
            card.Intro = Intro;
            card.cType = cType;
            card.cardCount = cardCount;
            card.lostCount = lostCount;
            card.status = status;
            card.sTime = sTime;
            card.eTime = eTime;
            card.amoyNoTime = amoyNoTime;
            card.addtime = addtime;

            // All game-level fields come from the same g, so icon, links, package and version
            // describe one game.
            card.gid = g.gid;
            card.gameName = g.gameName;
            card.icon = g.icon;
            card.zipUrl = g.zipUrl;
            card.downUrl = g.downUrl;
            card.packageName = g.packageName;
            card.versionNumber = g.versionNumber;
            return card;
        }

    }
}
