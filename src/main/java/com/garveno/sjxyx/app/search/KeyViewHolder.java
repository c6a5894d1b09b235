/*
 * Holds one result row: the name TextView is looked up once when the holder is created, and bind
 * only writes the game's name into it.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.sjxyx.R;

class KeyViewHolder extends ViewHolderBase<GameSearch> {
    final GameSearchFragment fragment;
    TextView nameView;

    public KeyViewHolder(GameSearchFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        nameView = findView(R.id.tv_name);
    }

    @Override
    public void bind(GameSearch data) {
        nameView.setText(data.gameName);
    }

}
