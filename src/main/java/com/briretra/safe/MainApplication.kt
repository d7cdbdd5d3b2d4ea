package com.briretra.safe

import android.app.Application
import com.briretra.safe.utils.device.DeviceUtil
import com.bytedane.pangle.flipped.core.publish.CoreConfig
import com.library.ads.FAds
import com.library.utils.FAdsPreference

/**
 * The application: hands itself to the ads library at once, and starts the rest once the user agreed to the privacy terms.
 */
class MainApplication : Application() {

    companion object {
        private lateinit var app: MainApplication

        fun instance(): MainApplication = app
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        FAds.init(this)
        if (FAdsPreference.getBoolean(StringFog.decrypt(""))) {
            delayInit()
        }
    }

    /** The ads library; the ad SDK itself is a stand-in that needs no set-up. */
    fun initCoreAd() {
        FAds.init(this)
    }

    /** What the core module SDK reads: this app's id from its manifest meta-data. */
    fun getConfiguration(): CoreConfig = CoreConfig(DeviceUtil.getMetaValue(this, StringFog.decrypt("")))

    /** The parts that may only start after the user agreed. */
    fun delayInit() {
        initCoreAd()
    }

    /** The app locker module is a stand-in (see the README) and needs no set-up. */
    fun initAppLocker() {
    }
}
