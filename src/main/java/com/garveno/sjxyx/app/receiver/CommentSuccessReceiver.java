/*
 * Receiver that calls the empty onCommentPosted hook when the post-success action arrives. A null
 * or other action is ignored, and registration is left to the caller.
 */
package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CommentSuccessReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if ("com.garveno.pkpk.POST_SUCCESS".equals(action)) {
            onCommentPosted();
        }
    }

    public void onCommentPosted() {
    }

}
