/*
 * Timer task run every 100 ms while recording; it posts the recorder's peak level and the elapsed
 * whole seconds to the controller's handler.
 */
package com.garveno.pkpk.util;

import android.os.Message;

import java.util.TimerTask;

class RecordProgressTask extends TimerTask {

    RecordProgressTask(VoiceMessageController voiceMessageController) {
        this.controller = voiceMessageController;
    }

    final VoiceMessageController controller;

    public void run() {
        if (controller.handler != null && controller.recorder != null) {

            // getMaxAmplitude reports up to 32767 since its last call, so the level is 0 to 3; a
            // peak of 20000 gives 80000 / 32768 = 2.
            int db = controller.recorder.getMaxAmplitude() * 4 / 32768;
            int time = (int) (System.currentTimeMillis() - controller.recordStartTime) / 1000;
            // 256: recording level and elapsed seconds
            Message msg = controller.handler.obtainMessage(256, db, time);
            controller.handler.sendMessage(msg);
        }
    }
}
