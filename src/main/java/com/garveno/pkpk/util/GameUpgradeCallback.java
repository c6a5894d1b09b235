/*
 * Receives the upgrade-check reply as text and parses it into a list of server-side games. When
 * the list has rows, it can store them through GameUpgradeManager and then asks UpgradeNotifier to
 * notify about installed games with an older version. Failures are only logged.
 */
package com.garveno.pkpk.util;

import android.content.Context;

import com.garveno.pkpk.game.GameUpgradeManager;
import com.garveno.pkpk.model.SGame;
import com.garveno.pkpk.model.response.GameUpgradeResponse;
import com.garveno.pkpk.model.response.ListData;

import java.util.List;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

final class GameUpgradeCallback extends TextHttpResponseHandler {
    GameUpgradeCallback(boolean saveToLocal, Context context) {
        this.saveToCache = saveToLocal;
        this.context = context;
    }

    /**
     * When true, the parsed list goes to GameUpgradeManager.setGames;
     * UpgradeNotifier.checkUpgrades passes the same flag that it also sends to the server.
     */
    final boolean saveToCache;
    final Context context;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.error(responseString);
        // A parse error or a missing data object ends in the catch below and is printed, so no
        // notification is shown.
        try {
            GameUpgradeResponse gameUpgradeResponse = JsonUtils.fromJson(responseString,
                    GameUpgradeResponse.class);
            ListData<SGame> listData = gameUpgradeResponse.data;
            if (listData != null && listData.Rows != null && listData.Rows.size() > 0) {
                List<SGame> games = listData.Rows;
                if (saveToCache) {
                    GameUpgradeManager.getInstance(context).setGames(games);
                }
                UpgradeNotifier.notifyUpgradable(games);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        if (responseString != null) {
            Logger.debug(responseString);
        }

    }
}
