package com.garveno.pkpk.game;

import com.garveno.pkpk.model.GameSearch;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries List<GameSearch> as its type argument. GameSearchManager calls getType() on it to get the
 * Type for reading the cache.
 */
class GameSearchListType extends TypeToken<List<GameSearch>> {
  final GameSearchManager owner;

  GameSearchListType(GameSearchManager owner) {
    this.owner = owner;
  }
}
