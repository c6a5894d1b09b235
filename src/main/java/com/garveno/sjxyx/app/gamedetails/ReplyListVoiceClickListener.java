/*
 * Toggles playback of the subject's voice message in ReplyListActivity. Both starting and stopping
 * first cancel any pending download and the timer. Starting then sets the shared playback fields
 * and calls startPlayback; stopping resets the views to the full voice length.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.api.UrlUtils;

/**
 * 在播放与停止之间切换播放语音。
 */
class ReplyListVoiceClickListener implements View.OnClickListener {
    final ReplyListActivity activity;

    ReplyListVoiceClickListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If a reply voice is in progress, the tap is treated as not playing, so it switches to
        // the subject voice instead of stopping.
        if (-1 != activity.playingVoiceId) {
            activity.isPlaying = false;
        }
        if (!activity.isPlaying) {
            if (activity.loadTask != null) {
                activity.loadTask.cancel(true);
            }
            if (activity.playTimer != null) {
                activity.playTimer.cancel();
                // The timer is set to null because VoicePlayTask schedules a new one only when
                // playTimer is null.
                activity.playTimer = null;
            }

            // -1 marks the subject voice as playing. playLength is its length in seconds, and
            // elapsed counts the seconds the timer has ticked.
            activity.playingVoiceId = -1;
            activity.playLength = activity.subject.getVoiceTime();
            activity.voiceUrl = UrlUtils.resolveAssetUrl(activity.subject.getVoiceFile());
            activity.elapsed = 0;
            activity.isPlaying = true;
            activity.startPlayback();
        } else {
            if (activity.loadTask != null) {
                activity.loadTask.cancel(true);
            }
            if (activity.playTimer != null) {
                activity.playTimer.cancel();
                activity.playTimer = null;
            }
            activity.resetState();

            activity.voiceController.stopPlaying();
            activity.isPlaying = false;
            // The full length shows with two apostrophes, so 12 seconds reads as 12''.
            activity.voiceTimeView.setText(activity.subject.getVoiceTime() + "''");
            activity.voiceProgress.setVisibility(View.GONE);
        }
    }
}
