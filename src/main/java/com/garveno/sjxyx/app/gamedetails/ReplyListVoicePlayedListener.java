package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRecordCompletedListener;
import com.garveno.sjxyx.R;

/**
 * 更新语音键图标。
 */
class ReplyListVoicePlayedListener implements OnRecordCompletedListener {
    final ReplyListActivity activity;

    ReplyListVoicePlayedListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordCompleted() {
        // Switches the voice button to the replyed_voice image when playback is cancelled.
        activity.voiceToggleButton.setImageResource(R.drawable.replyed_voice);
    }
}
