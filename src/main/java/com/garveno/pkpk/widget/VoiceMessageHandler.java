/*
 * Applies messages to VoiceMessageView's fields and redraws it: code 257 sets the sweep angle, 256
 * sets the signal level and seconds, and 258 marks the view paused and zeroes the sweep.
 */
package com.garveno.pkpk.widget;

import android.os.Handler;
import android.os.Message;

class VoiceMessageHandler extends Handler {

	final VoiceMessageView voiceView;
	
	VoiceMessageHandler(VoiceMessageView view) {
		voiceView = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 257:
			voiceView.sweepAngle = msg.arg1;
			voiceView.invalidate();
			break;
		case 256:
			voiceView.signalLevel = msg.arg1;
			voiceView.seconds = msg.arg2;
			voiceView.invalidate();
			break;
		case 258:
			// stop: any non-idle state becomes state 3
			if (voiceView.state != 0) {
				voiceView.state = 3;
			}
			voiceView.paused = true;
			voiceView.sweepAngle = 0;
			voiceView.invalidate();
		}
	}
	
}
