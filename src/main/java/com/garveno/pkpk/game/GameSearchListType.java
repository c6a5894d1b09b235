package com.garveno.pkpk.game;

import com.a.a.c.a_2;
import com.garveno.pkpk.model.GameSearch;

import java.util.List;

/**
 * Carries List<GameSearch> as its type argument. GameSearchManager calls b() on it to get the Type
 * for reading the cache.
 */
class GameSearchListType extends a_2<List<GameSearch>> {
  final GameSearchManager owner;

  GameSearchListType(GameSearchManager owner) {
    this.owner = owner;
  }
}
