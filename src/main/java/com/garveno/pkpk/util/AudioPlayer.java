/*
 * Lazy singleton MediaPlayer; getInstance is synchronized, so concurrent first calls still create
 * only one player.
 */
package com.garveno.pkpk.util;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer shared by every voice message, so starting a clip replaces the previous one.
 */
public class AudioPlayer extends MediaPlayer {
    /**
     * Package-private so AudioUtils can read it without creating a player.
     */
    static AudioPlayer instance;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }
}
