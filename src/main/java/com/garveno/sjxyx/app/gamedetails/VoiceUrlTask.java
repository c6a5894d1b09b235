/*
 * Downloads the fragment's voiceUrl in the background and starts playback. onPreExecute stops the
 * current player and posts message 1. On completion it posts message 2, plays the local path and
 * starts a one-second PlayTickTask timer if none is running. If the path is null, it shows a toast
 * instead.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.request.RequestTask;
import com.garveno.pkpk.util.VoiceFileDownloader;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.Timer;

class VoiceUrlTask extends RequestTask {

    final GameIntroduceFragment fragment;

    VoiceUrlTask(GameIntroduceFragment gameIntroduceFragment) {
        fragment = gameIntroduceFragment;
    }

    public String downloadVoice() throws IOException {
        return new VoiceFileDownloader(fragment.activity).download(fragment.voiceUrl);
    }

    protected void onVoiceLoaded(String path) {
        fragment.timerHandler.sendEmptyMessage(2);
        if(path != null) {
            fragment.voicePlayer.startPlaying(path);
            // Only one tick timer runs at a time; onPause cancels it and clears the field.
            if(fragment.playTimer == null) {
                fragment.playTimer = new Timer();
                fragment.playTimer.schedule(new PlayTickTask(this), 0L, 1000L);
            }
        } else {
            fragment.showToast(fragment.getResources().getString(R.string.play_void_fail));
        }
        super.onPostExecute(path);
    }

    @Override
    public Object loadData() throws IOException {
        return downloadVoice();
    }

    @Override
    protected void onPostExecute(Object obj) {
        onVoiceLoaded((String) obj);
    }

    @Override
    protected void onPreExecute() {
        fragment.voicePlayer.stopPlaying();
        fragment.timerHandler.sendEmptyMessage(1);
        super.onPreExecute();
    }
}
