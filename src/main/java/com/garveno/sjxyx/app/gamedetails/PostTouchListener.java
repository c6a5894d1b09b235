/*
 * Hides the comment screen's voice recorder and image picker panels whenever the view this
 * listener is set on is touched.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.MotionEvent;
import android.view.View;

class PostTouchListener implements View.OnTouchListener {
    final PostCommentActivity activity;

    PostTouchListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (activity.voiceMessageView.getVisibility() == View.VISIBLE) {
            activity.voiceMessageView.setVisibility(View.GONE);
        }
        if (activity.imagePickView.getVisibility() == View.VISIBLE) {
            activity.imagePickView.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs after
        // the panels close.
        return false;
    }
}
