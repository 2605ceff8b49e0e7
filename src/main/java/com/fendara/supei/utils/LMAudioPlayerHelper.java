/*
 * Plays the system's default notification sound once for a new message.
 */
package com.fendara.supei.utils;

import android.media.MediaPlayer;
import android.media.RingtoneManager;

public class LMAudioPlayerHelper {

    /**
     * 播放系统默认通知音
     */
    public static void playMessageAudio() {
        // Builds a new player on each call; create returns null when the sound cannot be prepared,
        // and the call then plays nothing.
        MediaPlayer player = MediaPlayer.create(UIUtils.getContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each player releases itself when playback ends, so callers hold no
                    // reference.
                    mp.release();
                }
            });
            player.start();
        }
    }
}
