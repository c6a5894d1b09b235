/*
 * Reacts to a failed voice recording. Result code 1 shows a too-short toast and 2 shows a too-long
 * toast. Any code resets the record button to its idle voice icon.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.util.RecordResult;
import com.garveno.pkpk.widget.OnRecordErrorListener;
import com.garveno.sjxyx.R;

/**
 * 监听语音录制结束，提示语音过长或过短。
 */
class ReplyListVoiceRecordListener implements OnRecordErrorListener {
    final ReplyListActivity activity;

    ReplyListVoiceRecordListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordError(RecordResult result) {
        int returnCode = result.getResultCode();
        if (returnCode == 1) {
            activity.showToast(activity.getResources().getString(R.string.voice_too_short));
        }
        if (returnCode == 2) {
            activity.showToast(activity.getResources().getString(R.string.voice_too_long));
        }

        activity.voiceToggleButton.setImageResource(R.drawable.reply_voice);
    }
}
