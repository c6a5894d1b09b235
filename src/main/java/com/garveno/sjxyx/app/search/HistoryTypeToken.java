/*
 * Subclass of Gson's TypeToken that keeps the generic type List<GameSearchHistory> at runtime, so
 * loadHistory can read stored history with its element type.
 */
package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.model.GameSearchHistory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HistoryTypeToken extends TypeToken<List<GameSearchHistory>> {
    final GameSearchFragment fragment;

    HistoryTypeToken(GameSearchFragment fragment){
        this.fragment = fragment;
    }
}
