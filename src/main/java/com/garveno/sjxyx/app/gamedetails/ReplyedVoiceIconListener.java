package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnCancelCallback;
import com.garveno.sjxyx.R;

class ReplyedVoiceIconListener implements OnCancelCallback {
    final PostCommentActivity activity;

    ReplyedVoiceIconListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // On cancel, the voice button shows the replyed_voice icon.
        activity.voiceButton.setImageResource(R.drawable.replyed_voice);
    }
}
