/*
 * Forwards MediaPlayer completion to the controller's handler as the same stop message that
 * stopPlaying sends, so the UI gets one signal for both a natural end and a manual stop; with no
 * handler nothing is sent.
 */
package com.garveno.pkpk.util;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceMessageController controller;

    PlaybackCompletionListener(VoiceMessageController voiceMessageController) {
        this.controller = voiceMessageController;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (controller.handler != null) {
            // 258: playback stopped
            controller.handler.sendEmptyMessage(258);
        }
    }
}
