/*
 * Click handler for PostCommentActivity's image button. It toggles imagePickView between GONE and
 * VISIBLE and closes voiceMessageView so that the two panels never show together.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.util.$;

class PhotoPanelToggleListener implements View.OnClickListener {
    final PostCommentActivity activity;

    PhotoPanelToggleListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the voice panel first, so that at most one panel is shown at a time.
        activity.voiceMessageView.setVisibility(View.GONE);
        // Only GONE counts as closed, so a panel left INVISIBLE is treated as open and is hidden
        // by this click.
        if (activity.imagePickView.getVisibility() == View.GONE) {
            activity.imagePickView.setVisibility(View.VISIBLE);
            // The soft keyboard is hidden only when the panel opens.
            $.hideSoftInput(activity.voiceButton);
        } else {
            activity.imagePickView.setVisibility(View.GONE);
        }
    }
}
