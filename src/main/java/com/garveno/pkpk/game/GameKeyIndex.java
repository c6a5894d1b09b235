/*
 * Keeps a static GameKey list behind a private singleton; clear() nulls the list and leaves the
 * listener list and busy flag as they are.
 */
package com.garveno.pkpk.game;

import com.garveno.pkpk.model.GameKey;

import java.util.ArrayList;
import java.util.List;

public class GameKeyIndex {
  private static GameKeyIndex instance = new GameKeyIndex();
  private ArrayList<CallbackListener> listeners = new ArrayList<CallbackListener>();
  private static List<GameKey> keys;
  private boolean busy = false;

  private GameKeyIndex() {
  }

  public static void clear() {
    keys = null;
  }
}
