/*
 * Switches the comment screen's voice button to the replyed_voice icon when a recording completes.
 * A reset or a recording error sets reply_voice back through the other listeners.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRecordCompletedListener;
import com.garveno.sjxyx.R;

class ReplyedVoiceIconListener implements OnRecordCompletedListener {
    final PostCommentActivity activity;

    ReplyedVoiceIconListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordCompleted() {
        activity.voiceButton.setImageResource(R.drawable.replyed_voice);
    }
}
