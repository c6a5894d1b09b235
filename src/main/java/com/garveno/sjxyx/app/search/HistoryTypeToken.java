package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.model.GameSearchHistory;

import java.util.List;

/**
 * Typed as List<GameSearchHistory>. loadHistory casts getData's result to that same type.
 */
class HistoryTypeToken extends com.a.a.c.a<List<GameSearchHistory>> {
    final GameSearchFragment fragment;

    HistoryTypeToken(GameSearchFragment fragment){
        this.fragment = fragment;
    }
}
