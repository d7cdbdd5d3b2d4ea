/*
 * Robolectric tests of AppCacheHelper's stored job states and of Throttler. Each test starts from
 * empty preferences, so both kill jobs are due at first. Updating a job's next time makes it not
 * due and lowers the risk count by one. The memory clean test writes the preference directly to
 * move its next time into the past, and the throttle test moves Robolectric's clock by hand.
 */
package com.briretra.safe.utils.sp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.briretra.safe.common.utils.Throttler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stored states that the jobs decide on, and the click throttle of the volume items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCacheHelperTest {

    @Test
    public void eachVirusKilledLowersTheRiskUntilItsTimeComesAgain() {
        Application context = RuntimeEnvironment.getApplication();
        assertTrue(AppCacheHelper.needPrivacyKilling(context));
        // With both the privacy kill and the network kill due, the count is 2; each update below
        // takes one away, 2 to 1 to 0.
        assertEquals(2, AppCacheHelper.getRiskCount(context));

        AppCacheHelper.updateNextPrivacyVirusTime(context);
        assertFalse(AppCacheHelper.needPrivacyKilling(context));
        assertTrue(AppCacheHelper.needNetworkKilling(context));
        assertEquals(1, AppCacheHelper.getRiskCount(context));

        AppCacheHelper.updateNextNetworkVirusTime(context);
        assertEquals(0, AppCacheHelper.getRiskCount(context));
    }

    @Test
    public void memoryCleanIsNeededAgainOnlyAfterItsInterval() {
        Application context = RuntimeEnvironment.getApplication();
        AppCacheHelper.updateNextMemoryCleanTime(context);
        assertFalse(AppCacheHelper.needMemoryClean(context));
        // Writes the same file and key that AppCacheHelper reads, with a time 1 ms in the past, so
        // the clean is due again. commit() writes synchronously, so the next read sees the new
        // value.
        context.getSharedPreferences("app_cache", 0).edit()
                .putLong("next_memory_clean_time", System.currentTimeMillis() - 1).commit();
        assertTrue(AppCacheHelper.needMemoryClean(context));

        AppCacheHelper.updateLastReducedMemory(context, 123L);
        assertEquals(123L, AppCacheHelper.getLastReducedMemory(context));
    }

    @Test
    public void throttlerLetsOneEventThroughPerInterval() {
        Throttler throttler = new Throttler(500);
        assertFalse(throttler.isEventTooFrequent());
        assertTrue(throttler.isEventTooFrequent());
        // Robolectric's clock only moves when set; 499 ms after the accepted event is still inside
        // the 500 ms interval.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 499);
        assertTrue(throttler.isEventTooFrequent());
        // One more millisecond brings the total to exactly 500 ms since the accepted event, and
        // the throttler lets this event through.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1);
        assertFalse(throttler.isEventTooFrequent());
    }
}
