/*
 * Downloads the voice file at activity.voiceUrl and plays it. onPreExecute stops the current voice
 * and sends message 1. loadData downloads the file through VoiceFileDownloader, and onPostExecute
 * passes the returned path to playVoice. playVoice sends message 2, starts playback and schedules
 * a VoiceTimerTask every 1000 ms.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.sjxyx.R;
import com.garveno.pkpk.request.RequestTask;
import com.garveno.pkpk.util.VoiceFileDownloader;

import java.io.IOException;
import java.util.Timer;

/**
 * 下载并播放语音数据。
 */
class VoicePlayTask extends RequestTask {
    VoicePlayTask(ReplyListActivity replyListActivity) {
        this.activity = replyListActivity;
    }

    final ReplyListActivity activity;

    public String downloadVoice() throws IOException {
        return new VoiceFileDownloader(activity.context).download(activity.voiceUrl);
    }

    protected void playVoice(String result) {
        // Message 2 is sent even when the download failed, so the handler hides the spinner either
        // way.
        activity.uiHandler.sendEmptyMessage(2);

        if (result != null) {
            activity.voiceController.startPlaying(result);
            // A timer is created only when none exists; ReplyListVoiceClickListener sets playTimer
            // to null before each start.
            if (activity.playTimer == null) {
                activity.playTimer = new Timer();
                activity.playTimer.schedule(new VoiceTimerTask(this), 0, 1000);
            }
        } else {
            // A null result means no playable file, so a failure toast shows and no timer starts.
            activity.showToast(activity.getResources().getString(R.string.play_void_fail));
        }
        super.onPostExecute(result);
    }

    @Override
    public Object loadData() throws IOException {
        return downloadVoice();
    }

    @Override
    protected void onPostExecute(Object result) {
        playVoice((String)result);
    }

    @Override
    protected void onPreExecute() {
        // 停止上一个语音
        activity.voiceController.stopPlaying();
        activity.uiHandler.sendEmptyMessage(1);
        super.onPreExecute();
    }
}
