/*
 * Holds the game list returned by the upgrade check, plus a map keyed by each game's pn, in static
 * fields. addListener triggers a check when the list is empty or stop() was called, provided none
 * is loading; otherwise it answers the listener at once. Replies arrive through
 * GameUpgradeHandler, which calls setGames and then dispatchResult, and setGames also clears the
 * stopped flag.
 */
package com.garveno.pkpk.game;

import android.content.Context;

import com.garveno.pkpk.api.VersionApi;
import com.garveno.pkpk.model.SGame;
import com.garveno.pkpk.model.response.GameUpgradeResponse;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SGame upgrade state manager
 */
public class GameUpgradeManager {
  private static GameUpgradeManager instance = new GameUpgradeManager();
  private ArrayList<CallbackListener> listeners = new ArrayList<CallbackListener>();
  private static List<SGame> games;
  private static Map<String, SGame> gameMap;
  private Context context;
  private RequestHandle request;
  boolean loading = false;
  private boolean stopped = false;

  private GameUpgradeManager() {
  }

  public static GameUpgradeManager getInstance(Context context) {
    if (instance.context == null) {
      instance.context = context.getApplicationContext();
    }
    return instance;
  }

  private void requestUpgrade(Context ctx, boolean silent) {
    // Without a positive account ID no request is sent, so loading stays false and a listener
    // added meanwhile gets no callback from this check.
    if (AccountManager.getInstance(ctx).getAccountID() > 0) {
      // silent is passed to the handler, which skips dispatchResult when it is true.
      request = VersionApi.getInstance().checkUpdates(ctx, 1, new GameUpgradeHandler(this, silent));
    }
  }

  void dispatchResult(GameUpgradeResponse response) {
    removeInactive();
    if (!listeners.isEmpty()) {
      // dispatch update results
      if (response != null && response.Success) {
        // Listeners are called newest first and stay registered until cancelled.
        for (int i = listeners.size() - 1; i >= 0; i--) {
          listeners.get(i).onSuccess();
        }
      } else {
        for (int i = listeners.size() - 1; i >= 0; i--) {
          listeners.get(i).onFailure();
        }
      }
    }
  }

  /**
   * clear cache.
   */
  public static void clearCache() {
    // Only the list is cleared; gameMap keeps its entries until the next setGames with rows.
    games = null;
  }

  /**
   * Always a non-silent check, so its reply reaches listeners.
   */
  private void refresh(Context context) {
    this.requestUpgrade(context, false);
  }

  private boolean isStopped() {
    return stopped;
  }

  // remove inactive listeners
  private void removeInactive() {
    if (!listeners.isEmpty()) {
      for (int i = 0; i < listeners.size();) {
        CallbackListener listener = listeners.get(i);
        if (!listener.active) {
          listeners.remove(i);
        } else {
          i++;
        }
      }
    }
  }

  /**
   * Forces the next addListener to request a fresh check even while games are held.
   */
  public void stop() {
    this.stopped = true;
  }

  public void addListener(CallbackListener listener) {
    listeners.add(listener);
    // trigger refresh data
    if (isStopped() || $.isEmpty(games)) {
      if (!loading) {
        refresh(context);
      }
      return;
    }
    if (listener != null) {
      listener.onSuccess();
    }
  }

  public synchronized void setGames(List<SGame> games) {
    this.games = games;
    if (!$.isEmpty(this.games)) {
      //清空旧的返回数据
      gameMap = new HashMap<String, SGame>();
      for (SGame game : this.games) {
        String pk = game.pn;
        if (!$.isEmpty(pk)) {
          gameMap.put(pk, game);
        }
      }
    }
    // Reset on every store, so stop() lasts only until the next list arrives.
    stopped = false;
  }

  /**
   * Empty until a reply with rows has been stored, so the lists built from it are empty too.
   */
  public List<SGame> getGames() {
    return games == null ? new ArrayList<SGame>() : games;
  }
}
