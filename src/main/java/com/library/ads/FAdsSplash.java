package com.library.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/** The splash ad: a native ad of the mediation shown in the splash layout. */
public class FAdsSplash {

    /** While true, coming back to the app does not show the splash again (the user is away on a system screen). */
    public static boolean TURN_OFF = false;

    private static final long SHOW_MILLIS = 5000;

    private final FAdsNative fAdsNative = new FAdsNative();

    public void show(Activity activity, String key, FrameLayout adsLayout, FAdsSplashListener listener) {
        RelativeLayout container = new RelativeLayout(activity);
        adsLayout.removeAllViews();
        adsLayout.addView(container);
        fAdsNative.show(activity, key, FAdsNativeSize.WRAP_CONTENT, container, new FAdsNativeListener() {
            @Override
            public void onAdFailed(String error) {
                adsLayout.removeAllViews();
                listener.onSplashAdFailed(error);
            }

            @Override
            public void onAdReady() {
                adsLayout.postDelayed(listener::onSplashAdClosed, SHOW_MILLIS);
            }
        }, "splash");
    }

    public void onDestroy() {
        fAdsNative.onDestroy();
    }
}
