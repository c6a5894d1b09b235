/*
 * Handles a failed voice recording. It shows a toast for result code 1 or 2 and then resets the
 * voice button to the reply_voice icon.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.util.RecordResult;
import com.garveno.pkpk.widget.OnRecordErrorListener;
import com.garveno.sjxyx.R;

class VoiceRecordResultListener implements OnRecordErrorListener {
    final PostCommentActivity activity;

    VoiceRecordResultListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordError(RecordResult result) {
        int code = result.getResultCode();
        // 1：录音太短，2：录音太长
        if (code == 1) {
            this.activity.showToast(this.activity.getResources().getString(R.string.voice_too_short));
        }
        if (code == 2) {
            this.activity.showToast(this.activity.getResources().getString(R.string.voice_too_long));
        }
        // Any other code shows no toast but still resets the icon, so the button does not keep the
        // recorded icon after an error.
        this.activity.voiceButton.setImageResource(R.drawable.reply_voice);
    }
}
