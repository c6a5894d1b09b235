package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnCompleteListener;
import com.garveno.sjxyx.R;

/**
 * 监听播放空闲事件，复位语音键图标。
 */
class ReplyListVoiceIdleListener implements OnCompleteListener {
    final ReplyListActivity activity;

    ReplyListVoiceIdleListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Restores the reply_voice image once playback goes idle.
        activity.voiceToggleButton.setImageResource(R.drawable.reply_voice);
    }
}
