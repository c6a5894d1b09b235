/*
 * Reserves the game behind a clicked tag view, reading the GameSearch stored on the view under the
 * R.id.data key and passing it to reserveGame.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;

import com.garveno.pkpk.model.GameSearch;
import com.garveno.sjxyx.R;

class ResultTagClickListener implements  View.OnClickListener {
    final SearchResultFragment fragment;

    ResultTagClickListener(SearchResultFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameSearch game = (GameSearch) v.getTag(R.id.data);
        fragment.reserveGame(game);
    }
}
