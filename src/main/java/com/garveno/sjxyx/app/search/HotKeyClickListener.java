/*
 * Opens the detail page for a clicked hot-keyword chip, using the GameSearch that HotKeysCallback
 * stored as the chip's view tag.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;

import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.util.$;

class HotKeyClickListener implements View.OnClickListener {
    final GameSearchFragment fragment;

    HotKeyClickListener(GameSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameSearch game = (GameSearch) v.getTag();
        // 进入游戏详情页
        $.showGameDetail(fragment.activity, game.gid, game.gameName);
    }
}
