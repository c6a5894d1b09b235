/*
 * Click listener that asks the introduce fragment to open the comment editor; it is set on the
 * empty-comments placeholder.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

class CommentButtonListener implements View.OnClickListener {
    final GameIntroduceFragment fragment;

    CommentButtonListener(GameIntroduceFragment introduceFragment) {
        fragment = introduceFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openCommentEditor();
    }

}
