/*
 * Completes a reservation status change. On success it sets the game's push tag for status 1 or
 * removes it for 0. It then stores the new status on the game and refreshes the list, showing a
 * progress dialog while the request runs.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.account.ReservedGame;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.util.PushHelper;

class StatusUpdateCallback extends ResponseHandler<EmptyResponse> {
    final ReservedGamesFragment fragment;
    final int status;
    final String tag;
    final ReservedGame game;

    StatusUpdateCallback(ReservedGamesFragment fragment, Context ctx, Class<EmptyResponse> cls, int status, String tag, ReservedGame game) {
        super(ctx, cls);
        this.fragment = fragment;
        this.status = status;
        this.tag = tag;
        this.game = game;
    }

    @Override
    public void onData(EmptyResponse data) {
        super.onData(data);
        // Any other status value skips the push tag but still updates the game.
        if (status == 0) {
            PushHelper.deleteTag(fragment.activity, tag);
        } else if (status == 1) {
            PushHelper.setTag(fragment.activity, tag);
        }
        game.setStatus(status);
        // Rebinding redraws the switch icon and its listener from the updated status.
        fragment.reserveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showProgress(null);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgress();
    }
}
