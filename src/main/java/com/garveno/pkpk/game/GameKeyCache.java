/*
 * Keeps a static GameKey list behind a private singleton; clear() sets that list to null without
 * touching the listeners or busy flag.
 */
package com.garveno.pkpk.game;

import com.garveno.pkpk.model.GameKey;

import java.util.ArrayList;
import java.util.List;

public class GameKeyCache {
  private static GameKeyCache instance = new GameKeyCache();
  private ArrayList<CallbackListener> listeners = new ArrayList<CallbackListener>();
  private static List<GameKey> keys;
  private boolean busy = false;

  private GameKeyCache() {
  }

  public static void clear() {
    keys = null;
  }
}
