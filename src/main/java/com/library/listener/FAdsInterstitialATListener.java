/*
 * Acts as both the load callback and the show listener for one interstitial ad of the mediation
 * SDK. Load, failure and show events are logged through the tracking classes with the activity's
 * class name, the key as placement id and an empty firm id. Failures and closing are also passed
 * to the app's listener, which may be null. Load failures and show failures take the same path, so
 * the app hears both as show failures.
 */
package com.library.listener;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.library.ads.FAdsInterstitialListener;
import com.library.bi.track.FAdsEventFail;
import com.library.bi.track.FAdsEventImpression;
import com.library.bi.track.FAdsEventInventory;

/** Hands the mediation's answers on to the app's listener and to the tracking. */
public class FAdsInterstitialATListener implements GMInterstitialAdLoadCallback, GMInterstitialAdListener {

    private static final String NAME = "interstitial";

    private final Activity activity;
    private final GMInterstitialAd ad;
    private final FAdsInterstitialListener listener;
    private final String key;
    private final String scene;
    private final boolean removeTask;

    public FAdsInterstitialATListener(Activity activity, GMInterstitialAd ad, FAdsInterstitialListener listener, String key, String scene, boolean removeTask) {
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
        this.key = key;
        this.scene = scene;
        this.removeTask = removeTask;
    }

    @Override
    public void onInterstitialLoad() {
        FAdsEventInventory.track(NAME, scene, key, activity.getClass().getName(), "");
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        // adError is dereferenced without a null check, so the SDK must always supply one.
        FAdsEventFail.track(NAME, scene, key, activity.getClass().getName(), "", adError.message, adError.code + "");
        if (listener != null) {
            listener.onInterstitialAdShowFailed(adError.message);
        }
    }

    @Override
    public void onInterstitialShow() {
        FAdsEventImpression.track(0, NAME, scene, key, activity.getClass().getName(), "");
    }

    @Override
    public void onInterstitialShowFail(AdError adError) {
        // Delegating keeps the failure logging and the app callback in one place.
        onInterstitialLoadFail(adError);
    }

    @Override
    public void onInterstitialClosed() {
        // The app's listener runs before the activity finishes, so the activity is still usable
        // inside the callback.
        if (listener != null) {
            listener.onInterstitialAdClosed();
        }
        // With removeTask set, closing the ad finishes the activity and removes its whole task.
        if (removeTask) {
            activity.finishAndRemoveTask();
        }
    }
}
