/*
 * Covers three parts of notification cleaning under Robolectric. On the settings screen, a switch
 * turned off must survive destroying and rebuilding the screen. The notification screen shows a
 * request panel without access; once access is written to the secure settings, it lists entries
 * and starts the result screen on clean all. The listener service, when connected, leaves only the
 * active notifications of packages in the stored switched-off list. listOf waits for the settings
 * list to bind before a test reads it.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.service.NotificationCleanListener;
import com.briretra.safe.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Notification clean: the listener takes the notifications of switched-on apps, the access path, the list and clean all, and the per-app switches kept across runs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class NotificationCleanTest {

    /**
     * The app list loads asynchronously, so this polls until the adapter is set and at least one
     * row is laid out.
     */
    private static RecyclerView listOf(NotificationSettingActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.lrv_notification_setting);
        RubbishActivityTest.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void switchedOffAppsStayOffAfterARestart() throws Exception {
        // The rows are then expected to include one named "chat" for this package.
        BoostTest.install("com.example.chat", false);
        ActivityController<NotificationSettingActivity> first = Robolectric.buildActivity(NotificationSettingActivity.class).setup();
        RecyclerView list = listOf(first.get());
        // Kept to show that the rebuilt list has neither lost nor duplicated rows.
        int count = list.getAdapter().getItemCount();
        SwitchCompat chat = null;
        // Only rows currently laid out are searched; if none is named "chat", chat stays null and
        // the check below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("chat".contentEquals(((android.widget.TextView) row.findViewById(R.id.app_name)).getText())) {
                chat = row.findViewById(R.id.app_switch);
            }
        }
        // A newly listed app starts switched on.
        assertTrue(chat.isChecked());
        chat.setChecked(false);
        // Running the full teardown gives the screen its chance to store the switches before a
        // second instance reads them.
        first.pause().stop().destroy();

        RecyclerView again = listOf(Robolectric.buildActivity(NotificationSettingActivity.class).setup().get());
        assertEquals(count, again.getAdapter().getItemCount());
        // After the restart the switched-off app is expected in the last row, below the apps that
        // are on.
        View last = again.getChildAt(again.getChildCount() - 1);
        assertEquals("chat", ((android.widget.TextView) last.findViewById(R.id.app_name)).getText().toString());
        assertFalse(((SwitchCompat) last.findViewById(R.id.app_switch)).isChecked());
    }

    @Test
    public void withoutAccessAsksForItAndWithAccessCleansAll() throws Exception {
        NotificationActivity denied = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // With no access granted yet, the request panel is visible.
        assertTrue(denied.findViewById(R.id.request_permission).isShown());

        // the setting that the screen reads has a hidden (empty) name in this build
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "", "com.briretra.safe");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lrv_notification);
        RubbishActivityTest.waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() > 1);
        activity.findViewById(R.id.btn_clear_notification).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CompleteActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Clean all also finishes this screen after starting the result screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listenerTakesTheNotificationsOfSwitchedOnAppsOnly() {
        // the switched-off apps, as the settings screen stores them (under the hidden, empty key)
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "", "[\"com.example.off\"]");
        // setupService only creates the service; onListenerConnected is called by hand after both
        // notifications are added, so it sees them both.
        NotificationCleanListener listener = Robolectric.setupService(NotificationCleanListener.class);
        Notification notification = new Notification();
        notification.extras.putString("", "New message"); // title and text are read under hidden keys
        // Both entries share one Notification object and differ only in package, so whatever is
        // kept or removed depends on the package alone.
        shadowOf(listener).addActiveNotification("com.example.on", 1, notification);
        shadowOf(listener).addActiveNotification("com.example.off", 2, notification);
        listener.onListenerConnected();
        StatusBarNotification[] left = listener.getActiveNotifications();
        assertEquals(1, left.length);
        assertEquals("com.example.off", left[0].getPackageName());
    }
}
