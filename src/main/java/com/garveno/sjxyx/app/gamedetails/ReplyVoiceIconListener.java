/*
 * Puts the default reply_voice icon back on the voice button when the recorder is reset.
 * ReplyedVoiceIconListener and VoiceRecordResultListener set the other icon states.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRecordResetListener;
import com.garveno.sjxyx.R;

class ReplyVoiceIconListener implements OnRecordResetListener {
    final PostCommentActivity activity;

    ReplyVoiceIconListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordReset() {
        activity.voiceButton.setImageResource(R.drawable.reply_voice);
    }
}
