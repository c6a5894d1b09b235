/*
 * List adapter for InstalledGamesFragment. It inflates item_personal_installed_list per row and
 * builds a GameViewHolder that keeps the fragment, so rows can reach its activity for icons and
 * app launch.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.GenericListAdapter;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Game;
import com.garveno.sjxyx.R;

class GameListAdapter extends GenericListAdapter<Game> {
    private final InstalledGamesFragment fragment;

    public GameListAdapter(InstalledGamesFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_personal_installed_list;
    }

    @Override
    public ViewHolderBase createHolder(View itemView) {
        return new GameViewHolder(fragment, itemView);
    }
}
