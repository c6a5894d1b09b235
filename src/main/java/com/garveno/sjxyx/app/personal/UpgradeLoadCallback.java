/*
 * Handles the upgrade check result. On success, after cancel() and reloadGames(), an empty game
 * list shows the up-to-date message. On failure, the error message appears only when there is
 * nothing to show, and any existing list stays visible.
 */
package com.garveno.sjxyx.app.personal;

import com.garveno.pkpk.game.CallbackListener;
import com.garveno.pkpk.util.$;

class UpgradeLoadCallback extends CallbackListener {

    final UpgradeFragment fragment;

    UpgradeLoadCallback(UpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        this.cancel();
        fragment.reloadGames();
        if ($.isEmpty(fragment.games)) {
            fragment.loadingLayout.show().setMessage("您的游戏已经更新到最新版本");
        } else {
            fragment.loadingLayout.hide();
        }

    }

    @Override
    public void onFailure() {
        if ($.isEmpty(fragment.games)) {
            fragment.loadingLayout.show().setMessage("加载失败");
        } else {
            fragment.loadingLayout.hide();
        }

    }
}
