/*
 * Requests and displays full-screen interstitial ads through the mediation SDK, using static
 * fields shared by every caller. load and show each track a request event. They then stop with a
 * failure event when the network is down, ads are disabled globally, or ads are disabled in-app;
 * show also notifies its listener. Passing requests go through setAdListener, which loads
 * immediately if the SDK config is ready and otherwise waits for a config callback.
 * loadInteractionAd creates the ad, starts loading and stores it for isReady and onDestroy;
 * preloads keep the loaded ad, and show requests display it on load.
 */
package com.library.ads;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.library.StringFog;
import com.library.bi.track.FAdsEventFail;
import com.library.bi.track.FAdsEventRequest;
import com.library.listener.FAdsInterstitialFullATListener;
import com.library.utils.FAdsActivity;
import com.library.utils.FAdsNetwork;
import com.library.utils.FAdsUtil;

public class FAdsInterstitialFull {

    /**
     * Config callback from the latest deferred request; onDestroy unregisters whichever callback
     * this field holds at that time.
     */
    private static GMSettingConfigCallback mSettingConfigCallback;

    /**
     * Latest ad created by load or show; each request overwrites it, so isReady reflects only the
     * newest one.
     */
    private static GMInterstitialFullAd mInterstitialAd;

    /**
     * Preload entry point; the request is tracked with its preload flag true and an empty scene.
     */
    public static void load(Context context, String key) {
        FAdsEventRequest.track(getName(), "", key, context.getClass().getName(), true, "", "");
        // Each of the three guards tracks a failure and returns before the SDK is touched.
        if (!FAdsNetwork.isNetConnected(context)) {
            FAdsEventFail.track(getName(), "", key, context.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }

        if (!FAdsUtil.isEnable()) {
            FAdsEventFail.track(getName(), "", key, context.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }

        if (!FAdsUtil.isInAppEnable(context)) {
            FAdsEventFail.track(getName(), "", key, context.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }

        // Only an Activity context can load, because the ad is constructed with an Activity. The
        // preload uses no listener and sets isPreLoad, so the loaded ad is cached, not shown.
        if (context instanceof Activity) {
            setAdListener((Activity) context, key, null, "", false, true);
        }
    }

    /**
     * Returns false until some load has created an ad; after that it returns the SDK ad's
     * readiness, which is false while loading.
     */
    public static boolean isReady() {
        if (mInterstitialAd != null) {
            return mInterstitialAd.isReady();
        }
        return false;
    }

    private static String getName() {
        return StringFog.decrypt("");
    }

    /**
     * Falls back to the Activity stored in FAdsActivity by FAdsLife.onActivityStarted.
     */
    @Deprecated
    public static void show(String key, FAdsInterstitialFullListener adsListener) {
        show(FAdsActivity.getInstance().get(), key, adsListener);
    }

    public static void show(Activity activity, String key, FAdsInterstitialFullListener adsListener) {
        show(activity, key, adsListener, "");
    }

    public static void show(Activity activity, String key, FAdsInterstitialFullListener adsListener, String scene) {
        show(activity, key, adsListener, scene, false);
    }

    /**
     * Each failed guard notifies a non-null listener and then tracks the failure. A passing
     * request always creates a new ad instead of showing one already preloaded.
     */
    public static void show(Activity activity, String key, FAdsInterstitialFullListener adsListener, String scene, boolean removeTask) {
        FAdsEventRequest.track(getName(), scene, key, activity.getClass().getName(), false, "", "");
        if (!FAdsNetwork.isNetConnected(activity)) {
            if (adsListener != null) {
                adsListener.onInterstitialAdShowFailed(StringFog.decrypt(""));
            }
            FAdsEventFail.track(getName(), scene, key, activity.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }

        if (!FAdsUtil.isEnable()) {
            if (adsListener != null) {
                adsListener.onInterstitialAdShowFailed(StringFog.decrypt(""));
            }
            FAdsEventFail.track(getName(), scene, key, activity.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }

        if (!FAdsUtil.isInAppEnable(activity)) {
            if (adsListener != null) {
                adsListener.onInterstitialAdShowFailed(StringFog.decrypt(""));
            }
            FAdsEventFail.track(getName(), scene, key, activity.getClass().getName(), "", StringFog.decrypt(""), "");
            return;
        }

        setAdListener(activity, key, adsListener, scene, removeTask, false);
    }

    /**
     * When the config is not yet loaded, this registers a new callback holding these arguments,
     * and the field then points to it. The load runs when the SDK calls configLoad.
     */
    private static void setAdListener(Activity activity, String key, FAdsInterstitialFullListener adsListener, String scene, boolean removeTask, boolean isPreLoad) {

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInteractionAd(activity, key, adsListener, scene, removeTask, isPreLoad);
        } else {
            // 设置sdk config 回调
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadInteractionAd(activity, key, adsListener, scene, removeTask, isPreLoad);
                }
            };
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private static void loadInteractionAd(Activity activity, String key, FAdsInterstitialFullListener
            adsListener, String scene, boolean removeTask, boolean isPreLoad) {
        GMInterstitialFullAd interstitialAd = new GMInterstitialFullAd(activity, key);

        // downloadType is 1 if FAds.isNeedTip() returns true and 0 otherwise. The slot uses a 600
        // by 600 image size and half volume.
        int downloadType = FAds.isNeedTip() ? 1 : 0;
        GMAdSlotInterstitialFull adSlotInterstitial = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setDownloadType(downloadType)
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .build();
        // This subclass of the base listener adds showing on load for non-preload requests.
        interstitialAd.loadAd(adSlotInterstitial, new FAdsInterstitialFullATListener(activity, interstitialAd, adsListener, key, scene, removeTask) {
            @Override
            public void onInterstitialFullAdLoad() {
                super.onInterstitialFullAdLoad();
                // A preload ends here, leaving the ready ad in mInterstitialAd.
                if (isPreLoad) {
                    return;
                }
                // Registering this listener before showAd routes show events to the same object. A
                // not-ready ad is reported through onInterstitialFullLoadFail with code -1.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.setAdInterstitialFullListener(this);
                    interstitialAd.showAd(activity);
                } else {
                    onInterstitialFullLoadFail(new AdError(-1, StringFog.decrypt("")));
                }
            }
        });

        // Stored right after loadAd is called, before the load completes.
        FAdsInterstitialFull.mInterstitialAd = interstitialAd;
    }

    /**
     * Unregisters the callback currently held, so its deferred load cannot start, then destroys
     * the latest ad.
     */
    public static void onDestroy() {
        //销毁插屏广告
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }
}
