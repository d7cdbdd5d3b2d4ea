/*
 * Drives the volume screen in one test against Robolectric's audio manager. It sets the media
 * stream to half the maximum, builds the screen and identifies the speaker icon by the drawable
 * resource it was created from. It then presses a suggestion and the max-volume button, checking
 * the stream volume after each. Finally it lowers the volume itself and sends the volume-change
 * broadcast, after which the icon must follow.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.utils.audio.VolumeChangeObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Volume: the screen shows the media volume (speaker on, or muted at 0); a suggestion sets it (after the interstitial, which the ad stand-in
 * fails, so the app's failure path sets it), and so does the max-volume button; a change from outside shows on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class VolumeActivityTest {

    @Test
    public void showsSetsAndFollowsTheVolume() {
        AudioManager audio = (AudioManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Half the maximum with integer division, for example 7 for a maximum of 15, is above 0,
        // so the unmuted icon is expected.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        ImageView speaker = activity.findViewById(R.id.volume_image);
        assertEquals(R.drawable.ic_volume_unmute, shadowOf(speaker.getDrawable()).getCreatedFromResId());

        RecyclerView suggestions = activity.findViewById(R.id.volume_suggest_list);
        assertEquals(5, suggestions.getAdapter().getItemCount());
        suggestions.getChildAt(1).findViewById(R.id.suggest_use).performClick(); // video: 80 %
        ShadowLooper.idleMainLooper();
        // The expected level is 80 % of the maximum, rounded: for a maximum of 15, 80 × 15 = 1200
        // and 1200 / 100f = 12.0, so 12.
        assertEquals(Math.round(80 * max / 100f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Notification policy access is granted before the max-volume press.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        suggestions.getChildAt(4).findViewById(R.id.max_volume).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // The broadcast is sent by hand, so the screen's receiver rereads the volume just set.
        activity.sendBroadcast(new Intent(VolumeChangeObserver.VOLUME_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_volume_mute, shadowOf(speaker.getDrawable()).getCreatedFromResId());
    }
}
