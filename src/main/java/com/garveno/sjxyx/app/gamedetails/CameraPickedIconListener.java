/*
 * Switches the comment screen's photo button to the picked-camera icon when images are picked.
 * CameraIconListener sets the plain icon back once the picker is empty.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnImagesPickedListener;
import com.garveno.sjxyx.R;

class CameraPickedIconListener implements OnImagesPickedListener {
    final PostCommentActivity activity;

    CameraPickedIconListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesPicked() {
        this.activity.photoButton.setImageResource(R.drawable.btn_camera_picked);
    }
}
