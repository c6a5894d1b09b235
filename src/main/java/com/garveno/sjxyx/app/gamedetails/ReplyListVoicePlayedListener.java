package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnCancelCallback;
import com.garveno.sjxyx.R;

/**
 * 更新语音键图标。
 */
class ReplyListVoicePlayedListener implements OnCancelCallback {
    final ReplyListActivity activity;

    ReplyListVoicePlayedListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Switches the voice button to the replyed_voice image when playback is cancelled.
        activity.voiceToggleButton.setImageResource(R.drawable.replyed_voice);
    }
}
