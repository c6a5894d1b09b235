/*
 * Record-reset callback for ReplyListActivity. Together with ReplyListRecordedListener, which sets
 * replyed_voice when a recording completes, it keeps voiceToggleButton's image in step with
 * whether a recording is held.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRecordResetListener;
import com.garveno.sjxyx.R;

/**
 * 监听重新录制事件，复位语音键图标。
 */
class ReplyListRecordResetListener implements OnRecordResetListener {
    final ReplyListActivity activity;

    ReplyListRecordResetListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordReset() {
        // Restores the reply_voice image once the recording is reset.
        activity.voiceToggleButton.setImageResource(R.drawable.reply_voice);
    }
}
