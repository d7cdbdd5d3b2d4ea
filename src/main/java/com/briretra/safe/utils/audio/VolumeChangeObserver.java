/*
 * Registers a receiver for the volume-changed broadcast and reports the music stream's volume to
 * one listener. The volume is given as a percent from VolumeControlHelper.to100. registerReceiver
 * and unregisterReceiver pair up on the context held since construction. The listener can be
 * replaced at any time, because it is read each time a broadcast arrives.
 */
package com.briretra.safe.utils.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells its listener the media volume in percent each time the system reports a volume change.
 */
public class VolumeChangeObserver {

    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    private BroadcastReceiver receiver;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void registerReceiver() {
        // Call this once per unregisterReceiver: each call replaces the stored receiver, and only
        // the stored receiver is unregistered later.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A broadcast that lacks the stream extra is treated as being for the music
                // stream.
                int stream = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_MUSIC);
                // Changes to any stream other than STREAM_MUSIC are ignored.
                if (listener != null && stream == AudioManager.STREAM_MUSIC) {
                    listener.onVolumeChanged(VolumeControlHelper.to100(audioManager));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field makes a second unregister do nothing, instead of calling
            // Context.unregisterReceiver on a receiver that is no longer registered, which would
            // throw.
            receiver = null;
        }
    }
}
