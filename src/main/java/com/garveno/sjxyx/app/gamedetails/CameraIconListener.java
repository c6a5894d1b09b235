/*
 * Puts the plain camera icon back on the comment screen's photo button when the widget it listens
 * to reports itself empty.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnEmptyListener;
import com.garveno.sjxyx.R;

class CameraIconListener implements OnEmptyListener {
    final PostCommentActivity activity;

    CameraIconListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.photoButton.setImageResource(R.drawable.btn_camera);
    }
}
