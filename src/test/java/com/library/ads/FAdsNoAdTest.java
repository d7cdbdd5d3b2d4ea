/*
 * Robolectric tests of the ad library's show paths when every mediation load fails. Before each
 * test, setUp initialises FAds and builds a plain Activity. The tests then show each kind of ad
 * and record the failure messages in calls, in the order the callbacks fire. The asserts come
 * straight after the show calls, without idling the looper, so they expect each failure to be
 * reported before its show call returns; the load methods of the GM classes here call their fail
 * callbacks directly.
 */
package com.library.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The ad network stand-in has no ad: each kind of load ends in the app's failure path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FAdsNoAdTest {

    /**
     * Set again by setUp for each test; calls starts empty each time because JUnit makes a new
     * instance for every test method.
     */
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        FAds.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void splashInterstitialAndNativeLoadsEndInTheirFailureCallbacks() {
        FrameLayout splashLayout = new FrameLayout(activity);
        new FAdsSplash().show(activity, "splash", splashLayout, new FAdsSplashListener() {
            @Override
            public void onSplashAdFailed(String error) {
                calls.add("splash failed: " + error);
            }

            @Override
            public void onSplashAdClosed() {
                calls.add("splash closed");
            }
        });
        FAdsInterstitial.show(activity, "interstitial", new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdShowFailed(String error) {
                calls.add("interstitial failed: " + error);
            }
        });
        FAdsFullVideoInterstitial.show(activity, "full", new FAdsFullVideoInterstitialListener() {
            @Override
            public void onInterstitialAdShowFailed(String error) {
                calls.add("full failed: " + error);
            }
        });
        RelativeLayout nativeLayout = new RelativeLayout(activity);
        new FAdsNative().show(activity, "native", FAdsNativeSize.NATIVE_270x480, nativeLayout, new FAdsNativeListenerImpl() {
            @Override
            public void onAdFailed(String error) {
                calls.add("native failed: " + error);
            }
        });

        String noAd = GMMediationAdSdk.NO_AD;
        // The expected order follows the order of the show calls, and each message ends in
        // GMMediationAdSdk.NO_AD, so the error text reaches the app's callbacks unchanged.
        assertEquals(List.of("splash failed: " + noAd, "interstitial failed: " + noAd,
                "full failed: " + noAd, "native failed: " + noAd), calls);
        // A failed splash or native load adds no view to the container it was given.
        assertEquals(0, splashLayout.getChildCount());
        assertEquals(0, nativeLayout.getChildCount());
        // isReady is static and stays false after the failed interstitial load.
        assertFalse(FAdsInterstitial.isReady());
    }

    /**
     * These overloads take no Activity; the test expects them still to reach their failure
     * callbacks, using the screen already shown, which here is the one built in setUp.
     */
    @Test
    public void showWithoutAScreenUsesTheScreenShown() {
        FAdsInterstitial.show("interstitial", new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdShowFailed(String error) {
                calls.add("interstitial failed");
            }
        });
        FAdsInterstitialFull.show("full", new FAdsInterstitialFullListener() {
            @Override
            public void onInterstitialAdShowFailed(String error) {
                calls.add("full failed");
            }
        });
        assertEquals(List.of("interstitial failed", "full failed"), calls);
    }

    @Test
    public void switchedOffAdsFailBeforeAnyNetworkIsAsked() {
        // The ad switch is stored under "fads_disable" in the library's preferences; with it set,
        // the test expects the show to fail at once.
        com.library.utils.FAdsPreference.pushBoolean("fads_disable", true);
        FAdsInterstitial.show(activity, "interstitial", new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdShowFailed(String error) {
                calls.add("failed");
            }
        });
        assertEquals(List.of("failed"), calls);
        // Showing an ad does not reset the switch.
        assertTrue(com.library.utils.FAdsPreference.getBoolean("fads_disable"));
    }
}
