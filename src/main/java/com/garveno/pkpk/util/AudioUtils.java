/*
 * Reads AudioPlayer.instance directly rather than through getInstance, so stopping never creates a
 * player.
 */
package com.garveno.pkpk.util;

/**
 * Stops the shared AudioPlayer when a screen goes away. Nothing happens if no clip was ever played.
 */
public final class AudioUtils {

    public static void stop() {
        AudioPlayer player = AudioPlayer.instance;
        if (player != null) {
            // MediaPlayer can throw IllegalStateException from isPlaying or stop in some states;
            // every exception is swallowed so closing a screen never fails here.
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same as stop(): the shared player is the only one.
     */
    public static void stopAll() {
        stop();
    }
}
