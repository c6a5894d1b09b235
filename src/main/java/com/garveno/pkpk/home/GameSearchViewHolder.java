/*
 * Caches a search row's name TextView, so a recycled row only needs bindSearch to show another
 * game's name.
 */
package com.garveno.pkpk.home;

import android.view.View;
import android.widget.TextView;

import com.garveno.pkpk.model.GameSearch;
import com.garveno.sjxyx.R;

class GameSearchViewHolder {

    TextView textView;

    public void bindView(View v) {
        textView = (TextView) v.findViewById(R.id.tv_name);
    }

    public void bindSearch(GameSearch gameSearch) {
        textView.setText(gameSearch.gameName);
    }

}
