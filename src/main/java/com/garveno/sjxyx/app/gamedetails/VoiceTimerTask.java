/*
 * Runs on the Timer thread once per second and posts message 0 to the activity's handler, which
 * increments elapsed and updates the views on its own thread.
 */
package com.garveno.sjxyx.app.gamedetails;

import java.util.TimerTask;

/**
 * 调整显示播放时间。
 */
class VoiceTimerTask extends TimerTask {
    final VoicePlayTask owner;

    VoiceTimerTask(VoicePlayTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.uiHandler.sendEmptyMessage(0);
    }
}
