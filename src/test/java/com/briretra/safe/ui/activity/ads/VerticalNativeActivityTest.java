/*
 * Robolectric test that sets up the ad library with the test application, then builds the native
 * ad screen and drives it through create, start and resume with setup(). The assert expects the
 * screen to be finishing already when setup() returns.
 */
package com.briretra.safe.ui.activity.ads;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.library.ads.FAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's native ad screen gets no ad from the stand-in network and closes itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerticalNativeActivityTest {

    @Test
    public void noNativeAdFinishesTheScreen() {
        // The library must be initialised before the screen is built, because setup() runs the
        // screen's whole start-up at once.
        FAds.init(RuntimeEnvironment.getApplication());
        VerticalNativeActivity activity = Robolectric.buildActivity(VerticalNativeActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
