/*
 * Process-wide list of Timers. VoiceMessageController registers each recording and playback timer
 * here and calls cancelAll before starting another, so timers from an earlier recording or
 * playback stop firing. The single instance is created lazily on the first getInstance call.
 */
package com.garveno.pkpk.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class TimerManager {
    private static TimerManager instance;

    private TimerManager() {

    }

    public static TimerManager getInstance() {
        if (instance == null) {
            instance = new TimerManager();
        }
        return instance;
    }

    private List<Timer> timers = new ArrayList<Timer>();

    public void addTimer(Timer timer) {
        timers.add(timer);
    }

    public void cancelAll() {
        for (Timer timer : timers) {
            if (timer != null) {
                timer.cancel();
            }
        }
        timers.clear();
    }

    public void removeTimer(Timer timer) {
        timers.remove(timer);
    }

}
