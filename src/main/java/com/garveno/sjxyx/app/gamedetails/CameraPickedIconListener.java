package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;

class CameraPickedIconListener implements OnLoadMoreListener {
    final PostCommentActivity activity;

    CameraPickedIconListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The photo button shows the picked icon.
        this.activity.photoButton.setImageResource(R.drawable.btn_camera_picked);
    }
}
