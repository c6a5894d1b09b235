package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

class PostSubmitListener implements View.OnClickListener {
    final PostCommentActivity activity;

    PostSubmitListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends the comment; postComment checks network, login and content first.
        activity.postComment();
    }
}
