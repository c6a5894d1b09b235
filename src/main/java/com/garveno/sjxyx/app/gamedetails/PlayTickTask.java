/*
 * Runs once per second on VoiceUrlTask's timer and posts tick message 0 to the fragment's handler.
 */
package com.garveno.sjxyx.app.gamedetails;

import java.util.TimerTask;

class PlayTickTask extends TimerTask {

    final VoiceUrlTask urlTask;

    PlayTickTask(VoiceUrlTask voiceUrlTask) {
        urlTask = voiceUrlTask;
    }

    @Override
    public void run() {
        urlTask.fragment.timerHandler.sendEmptyMessage(0);
    }
}
