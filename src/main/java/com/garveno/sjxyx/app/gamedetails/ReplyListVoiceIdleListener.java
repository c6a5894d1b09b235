package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRecordResetListener;
import com.garveno.sjxyx.R;

/**
 * 监听播放空闲事件，复位语音键图标。
 */
class ReplyListVoiceIdleListener implements OnRecordResetListener {
    final ReplyListActivity activity;

    ReplyListVoiceIdleListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordReset() {
        // Restores the reply_voice image once playback goes idle.
        activity.voiceToggleButton.setImageResource(R.drawable.reply_voice);
    }
}
