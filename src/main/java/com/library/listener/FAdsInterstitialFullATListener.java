/*
 * Bridges one full-screen interstitial of the mediation SDK to the app: it is both the load
 * callback and the show listener. Loads, failures and shows are tracked with the activity's class
 * name, the key as placement id and an empty firm id. Failures and closing also go to the app's
 * listener when one is set. Because a show failure is routed through the load-failure method, both
 * reach the app as onInterstitialAdShowFailed.
 */
package com.library.listener;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.library.ads.FAdsInterstitialFullListener;
import com.library.bi.track.FAdsEventFail;
import com.library.bi.track.FAdsEventImpression;
import com.library.bi.track.FAdsEventInventory;

/** Hands the mediation's answers on to the app's listener and to the tracking. */
public class FAdsInterstitialFullATListener implements GMInterstitialFullAdLoadCallback, GMInterstitialFullAdListener {

    private static final String NAME = "interstitialFull";

    private final Activity activity;
    private final GMInterstitialFullAd ad;
    private final FAdsInterstitialFullListener listener;
    private final String key;
    private final String scene;
    private final boolean removeTask;

    public FAdsInterstitialFullATListener(Activity activity, GMInterstitialFullAd ad, FAdsInterstitialFullListener listener, String key, String scene, boolean removeTask) {
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
        this.key = key;
        this.scene = scene;
        this.removeTask = removeTask;
    }

    @Override
    public void onInterstitialFullAdLoad() {
        FAdsEventInventory.track(NAME, scene, key, activity.getClass().getName(), "");
    }

    @Override
    public void onInterstitialFullLoadFail(AdError adError) {
        // adError must not be null, since its message and code are read directly.
        FAdsEventFail.track(NAME, scene, key, activity.getClass().getName(), "", adError.message, adError.code + "");
        if (listener != null) {
            listener.onInterstitialAdShowFailed(adError.message);
        }
    }

    @Override
    public void onInterstitialFullShow() {
        // Impressions are logged with zero revenue.
        FAdsEventImpression.track(0, NAME, scene, key, activity.getClass().getName(), "");
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        // A show failure is logged and reported exactly like a load failure.
        onInterstitialFullLoadFail(adError);
    }

    @Override
    public void onInterstitialFullClosed() {
        // The listener is told before the activity is finished, so it still sees a live activity.
        if (listener != null) {
            listener.onInterstitialAdClosed();
        }
        // With removeTask set, closing the ad ends the activity and clears its task.
        if (removeTask) {
            activity.finishAndRemoveTask();
        }
    }
}
