/*
 * Opens the detail screen of a tapped related game, reading the Game that
 * RelatedGameViewHolder.bind stored in the view's R.id.data tag.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

/**
 * 通过调用主Activity，显示游戏详情。
 */
class RelatedGameClickListener implements View.OnClickListener {
    final RelatedGamesFragment fragment;

    RelatedGameClickListener(RelatedGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Game game = (Game) v.getTag(R.id.data);
        $.showGameDetail(fragment.activity, game.gid, game.gameName);
    }
}
