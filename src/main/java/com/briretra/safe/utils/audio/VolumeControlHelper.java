/*
 * Converts the music stream volume between device steps and a 0–100 percent. setMaxSystemVolume
 * saves the current step in its own preferences file before raising the volume to the maximum.
 * resetSystemVolume restores whatever step was last saved, and that saved value survives app
 * restarts.
 */
package com.briretra.safe.utils.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

/**
 * The media volume in percent: read it, set it, raise it to the maximum and put it back.
 */
public class VolumeControlHelper {

    private static final String PREFS = "volume_control";
    private static final String KEY_BEFORE_MAX = "volume_before_max";

    private final AudioManager audioManager;
    private final SharedPreferences preferences;

    public VolumeControlHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int to100(AudioManager audioManager) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Rounds to the nearest percent, so step 7 of 15 gives 46.67, which becomes 47. A maximum
        // of 0 or less gives 0 instead of dividing by zero.
        return max <= 0 ? 0 : Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public int get100CurrentVolume() {
        return to100(audioManager);
    }

    public void setVoice100(int volume) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps a percent back to a step with rounding, so 50 with a maximum of 15 gives 7.5, which
        // becomes 8. The flags are 0, so no volume UI is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max / 100f), 0);
    }

    public void setMaxSystemVolume() {
        // The raw step is saved, not a percent, so resetSystemVolume can restore it directly.
        preferences.edit().putInt(KEY_BEFORE_MAX, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)).apply();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    public void resetSystemVolume() {
        // When no step was saved, half the maximum is used, so a maximum of 15 gives 7 by integer
        // division.
        int before = preferences.getInt(KEY_BEFORE_MAX, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, before, 0);
    }
}
