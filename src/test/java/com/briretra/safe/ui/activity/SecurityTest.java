/*
 * Covers the virus scan, the risk list and the security check under Robolectric. The scan test
 * builds the scanning screen and polls next() up to 600 times at 20 ms, about 12 seconds, until
 * the scan starts the risk screen. The fix test counts the list before and after one fix and reads
 * the stored risk count back through AppCacheHelper. The check test grants the storage permissions
 * before the build and presses the first tool of the second section.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.ui.activity.security.SecurityActivity;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Security: the virus scan goes on to the risks it found, fixing a risk removes it, and the security check lists what to repair and use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SecurityTest {

    private static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void scanGoesOnToTheRisksItFound() throws Exception {
        BoostTest.install("com.example.chat", false);
        Robolectric.buildActivity(VirusScanningActivity.class).setup();
        Intent[] started = new Intent[1];
        // The loop stops at the first started activity, so the scan's start must be the first one
        // queued.
        for (int i = 0; i < 600 && started[0] == null; i++) {
            Thread.sleep(20);
            started[0] = next();
        }
        assertEquals(VirusKillingActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void fixingARiskRemovesIt() {
        VirusKillingActivity activity = Robolectric.buildActivity(VirusKillingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.virus_result_list);
        assertEquals(4, list.getAdapter().getItemCount());
        // Only the entry at index 1 is fixed.
        list.getChildAt(1).findViewById(R.id.virus_fix).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getItemCount());
        // The stored count is 1 while the list still has 3 items, so the list holds more items
        // than counted risks.
        assertEquals(1, AppCacheHelper.getRiskCount(activity));
        // The expected text formats the resource with "1" passed as a string argument.
        assertEquals(activity.getString(R.string.virus_risk_text, "1"), ((TextView) activity.findViewById(R.id.risk_text)).getText().toString());
    }

    @Test
    public void securityCheckListsRepairsAndUses() {
        // The permissions are granted before the screen is built, so it starts with them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three sections, of which the second holds the tools.
        assertEquals(3, list.getAdapter().getItemCount());
        ViewGroup use = list.getChildAt(1).findViewById(R.id.tool_container);
        assertEquals(2, use.getChildCount());
        View wechat = use.getChildAt(0);
        wechat.performClick();
        // Compared by simple class name, by the same regex as MainActivityTest.opened.
        assertEquals("WXScanActivity", next().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }
}
