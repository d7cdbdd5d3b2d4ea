/* Stand-in for the ad mediation SDK (not rebuilt): a network that has no ad to give. */
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.AdError;

public class GMMediationAdSdk {
    /** The answer of every load: no ad to give. */
    public static final String NO_AD = "no ad";

    /** The stand-in has no remote placement config to wait for. */
    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callback.configLoad();
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }

    public static AdError noAd() {
        return new AdError(AdError.ERROR_CODE_NO_AD, NO_AD);
    }
}
