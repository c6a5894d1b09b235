/*
 * Click handler for PostCommentActivity's voice button, mirroring PhotoPanelToggleListener. It
 * closes imagePickView and toggles voiceMessageView between GONE and VISIBLE.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.util.$;

class VoicePanelToggleListener implements View.OnClickListener {
    final PostCommentActivity activity;

    VoicePanelToggleListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the image panel first, so that at most one panel is shown at a time.
        activity.imagePickView.setVisibility(View.GONE);
        // Only GONE counts as closed, so a panel left INVISIBLE is hidden rather than shown by
        // this click.
        if (activity.voiceMessageView.getVisibility() == View.GONE) {
            activity.voiceMessageView.setVisibility(View.VISIBLE);

            // The soft keyboard is hidden only when the panel opens.
            $.hideSoftInput(activity.voiceButton);
        } else {
            activity.voiceMessageView.setVisibility(View.GONE);
        }
    }
}
