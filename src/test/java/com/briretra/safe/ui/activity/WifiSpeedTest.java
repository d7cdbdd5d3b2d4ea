/*
 * Tests the Wi-Fi speed scanner and its result screen under Robolectric. Building the scanner
 * starts SpeedTestService, and the test captures that intent. It then posts progress messages with
 * codes 8001 and 8005 on the default EventBus and reads the progress bar. Next it runs the service
 * by hand from the captured intent and checks that the service has left the bus. Last, it presses
 * retry in the dialog the failure shows and expects a new start of the service.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.briretra.safe.R;
import com.briretra.safe.service.SpeedTestService;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.measurespeed.InternetSpeedModel;
import com.briretra.safe.utils.measurespeed.SpeedTestType;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Wi-Fi speed test: the screen starts the service; the steps that it reaches update the screen; the download,
 * whose server is a hidden (empty) address here, fails into the retry dialog; the result screen shows its values.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTest {

    /**
     * Returns the dialog of the first attached DialogFragment, or null; it does not idle the
     * looper, so callers must idle first.
     */
    private static AlertDialog shownDialog(WifiSpeedScannerActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    @Test
    public void scannerRunsTheStepsAndOffersARetryWhenOneFails() {
        WifiSpeedScannerActivity activity = Robolectric.buildActivity(WifiSpeedScannerActivity.class).setup().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SpeedTestService.class.getName(), service.getComponent().getClassName());

        // Posted from the test thread, and the bar is read with no idle in between, so the screen
        // must handle the event before post returns; the pair (2, 12.5f) must leave the bar at 50.
        EventBus.getDefault().post(new EventBusMessage<>(8001, new Pair<>(2, 12.5f)));
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.wifi_scan_progress)).getProgress());
        InternetSpeedModel upload = new InternetSpeedModel();
        upload.setUploadProgress(80f);
        // An upload progress of 80 must show as 80 on the same bar.
        EventBus.getDefault().post(new EventBusMessage<>(8005, new Pair<>(SpeedTestType.UPLOAD.getId(), upload)));
        assertEquals(80, ((ProgressBar) activity.findViewById(R.id.wifi_scan_progress)).getProgress());

        // create and handleIntent run the service's work on the test thread with the captured
        // intent; the download fails, and the retry dialog shows once the looper is idled.
        IntentServiceController<SpeedTestService> run = Robolectric.buildIntentService(SpeedTestService.class, service).create();
        run.handleIntent();
        ShadowLooper.idleMainLooper();
        run.destroy();
        // After destroy the service must no longer be registered, or it would keep receiving bus
        // events.
        assertFalse(EventBus.getDefault().isRegistered(run.get()));
        AlertDialog retry = shownDialog(activity);
        assertNotNull(retry);
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The first start was already taken off the queue, so this intent can only come from the
        // retry press.
        assertEquals(SpeedTestService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void resultScreenShowsTheValuesItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiSpeedStateResultActivity.class);
        // 3.0 × 1024 × 1024 = 3,145,728, passed as a double extra.
        intent.putExtra(WifiSpeedStateResultActivity.KEY_DOWNLOAD, 3.0 * 1024 * 1024);
        WifiSpeedStateResultActivity activity = Robolectric.buildActivity(WifiSpeedStateResultActivity.class, intent).setup().get();
        // the three keys are hidden strings, the same empty key here: the ping reads the same 3 MB/s value
        assertEquals(activity.getString(R.string.wifi_state_video_blue_ray),
                ((TextView) activity.findViewById(R.id.tv_video_speed_result_content)).getText().toString());
        assertEquals(activity.getString(R.string.internet_significant_delay),
                ((TextView) activity.findViewById(R.id.wifi_speed_result_content)).getText().toString());
    }
}
