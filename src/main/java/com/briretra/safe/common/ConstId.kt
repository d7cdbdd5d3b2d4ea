/*
 * Collects identifiers for analytics, for the app and for ad placements. INIT_SDK is the only
 * compile-time constant; every other value is decoded through StringFog.decrypt when ConstId first
 * loads.
 */
package com.briretra.safe.common

import com.briretra.safe.StringFog

object ConstId {
    const val INIT_SDK = 1647910800000L

    val BI_ID = StringFog.decrypt("")
    val DATA_EYE_ID = StringFog.decrypt("")

    val APP_ID = StringFog.decrypt("")

    val CORE_AD_SDK_KEY = StringFog.decrypt("")
    val BAIDU_NEWS = StringFog.decrypt("")
    val SPLASH_ADS_ID = StringFog.decrypt("")
    val INTERSTITIAL_AD = StringFog.decrypt("")
    val INTERSTITIAL_VIDEO_AD = StringFog.decrypt("")
    val INTERSTITIAL_FINISH_BACK_AD = StringFog.decrypt("")
    val BANNER_AD = StringFog.decrypt("")
    val NATIVE_AD = StringFog.decrypt("")

}
