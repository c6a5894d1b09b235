/*
 * Completes deletion of a reserved game. On success it removes the game's push tag and removes the
 * game from the fragment's list, then refreshes the list. A progress dialog shows from start to
 * finish.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.account.ReservedGame;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.util.PushHelper;

class DeleteGameCallback extends ResponseHandler<EmptyResponse> {
    final ReservedGamesFragment fragment;
    final String tag;
    final ReservedGame game;

    DeleteGameCallback(ReservedGamesFragment fragment, Context ctx, Class<EmptyResponse> cls, String tag, ReservedGame game) {
        super(ctx, cls);
        this.fragment = fragment;
        this.tag = tag;
        this.game = game;
    }

    @Override
    public void onData(EmptyResponse data) {
        // The tag is the name-plus-id string built in deleteGame, the same form
        // StatusUpdateCallback sets when a game is switched on.
        PushHelper.deleteTag(fragment.activity, tag);
        // Removes by object equality, so the captured game object is taken out wherever it now
        // sits in the list.
        fragment.reservedGames.remove(game);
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
