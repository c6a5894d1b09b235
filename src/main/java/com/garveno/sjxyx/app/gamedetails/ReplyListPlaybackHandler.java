/*
 * Applies voice playback progress to ReplyListActivity on the thread of this Handler's Looper.
 * Message 0 is a timer tick from VoiceTimerTask; 1 marks a download start and 2 a finished
 * download, both from VoicePlayTask. After any message, it refreshes the subject voice views when
 * playingVoiceId is -1. Otherwise it refreshes the reply list, so the playing row redraws.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ReplyListPlaybackHandler extends Handler {
    final ReplyListActivity activity;

    ReplyListPlaybackHandler(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 更新时间
                activity.elapsed++;
                // Example: with playLength 5, the timer is cancelled when elapsed goes from 4 to
                // 5, which is the fifth tick, since the first tick fires at once.
                if (activity.elapsed == activity.playLength) {
                    activity.playTimer.cancel();
                    activity.isPlaying = false;
                }
                break;
            case 1: // 开始下载
                activity.voiceLoaded = false;
                break;
            case 2: // 下载完成，开始播放
                activity.voiceLoaded = true;
                break;
        }

        // Voice id -1 means the subject voice, whose progress and time views live on the activity;
        // a reply voice is drawn by its row's ReplyViewHolder.
        if (activity.playingVoiceId == -1) {
            if (activity.voiceLoaded) {
                activity.voiceProgress.setVisibility(View.GONE);
                activity.voiceTimeView.setText(activity.elapsed + "''");
            } else {
                activity.voiceTimeView.setText("");
                activity.voiceProgress.setVisibility(View.VISIBLE);
            }
        } else {
            activity.replyAdapter.notifyDataSetChanged();
        }
    }
}
