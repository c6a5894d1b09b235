/*
 * Record-completed callback for ReplyListActivity. It is the counterpart of
 * ReplyListRecordResetListener, which puts the reply_voice image back, so the two together switch
 * voiceToggleButton between its empty and recorded images.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnRecordCompletedListener;
import com.garveno.sjxyx.R;

/**
 * 更新语音键图标。
 */
class ReplyListRecordedListener implements OnRecordCompletedListener {
    final ReplyListActivity activity;

    ReplyListRecordedListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordCompleted() {
        // Switches the voice button to the replyed_voice image when a recording completes.
        activity.voiceToggleButton.setImageResource(R.drawable.replyed_voice);
    }
}
