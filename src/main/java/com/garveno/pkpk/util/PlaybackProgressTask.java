/*
 * Timer task that, on each run, asks the controller to post the current playback progress; the
 * controller schedules it every 100 ms.
 */
package com.garveno.pkpk.util;

import java.util.TimerTask;

class PlaybackProgressTask extends TimerTask {

    PlaybackProgressTask(VoiceMessageController voiceMessageController) {
        this.controller = voiceMessageController;
    }

    final VoiceMessageController controller;

    public void run() {
        controller.updatePlayProgress();
    }
}
