/*
 * Applies voice play messages to the fragment. Message 0 is a one-second tick, 1 clears isPlaying
 * before a download, and 2 sets it once loading ends. Every message then refreshes the comment
 * rows.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.os.Handler;
import android.os.Message;

class VoiceTimerHandler extends Handler {
    final GameIntroduceFragment fragment;

    VoiceTimerHandler(GameIntroduceFragment introduceFragment) {
        fragment = introduceFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        case 0:
            fragment.elapsed++;
            // Example: with playLength 12, the twelfth tick makes elapsed 12 and cancels the
            // timer.
            if(fragment.elapsed == fragment.playLength) {
                fragment.playTimer.cancel();
                fragment.isCounting = false;
            }
            break;
        case 1:
            fragment.isPlaying = false;
            break;
        case 2:
            fragment.isPlaying = true;
            break;
        default:
            break;
        }
        fragment.commentAdapter.notifyDataSetChanged();
    }
}
