/*
 * Handles the reply to deleting one received card. A progress dialog shows while the request runs.
 * On success the card at the stored position is removed, and the dialog is dismissed when the
 * request finishes.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;

import com.garveno.pkpk.api.ResponseHandler;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.sjxyx.R;

class DeleteCardCallback extends ResponseHandler<EmptyResponse> {
    final KaxiangCardListFragment fragment;
    final int position;

    DeleteCardCallback(KaxiangCardListFragment fragment, Context ctx, Class<EmptyResponse> cls, int position) {
        super(ctx, cls);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onData(EmptyResponse data) {
        super.onData(data);
        // Removal is by the index captured when delete was requested, not by card identity.
        fragment.cards.remove(position);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showProgress(fragment.getString(R.string.delete_process_msg));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgress();
    }
}
