/*
 * Records an app wakeup analytics event. It wraps the channel and step in a WakeUpEventModel,
 * names the event after WAKEUP_APP, and hands it to Bi.track.
 */
package com.meldalia.superclean.push.bi

import com.library.bi.Bi
import com.library.bi.BiEventModel
import com.briretra.safe.push.bi.WakeUpEventModel
import com.briretra.safe.push.bi.WakeupEventType

import kotlin.jvm.JvmStatic

object WakeupEventHelper {
    /**
     * 唤醒事件
     */
    @JvmStatic
    fun trackWakeupEvent(channel: String, step: String) {
        val biEventModel = BiEventModel<WakeUpEventModel>()
        val wakeUpEventModel = WakeUpEventModel()
        // Channel and step are passed through exactly as given, without any checks.
        wakeUpEventModel.setWakeupChannel(channel)
        wakeUpEventModel.setWakeupStep(step)
        biEventModel.eventName = WakeupEventType.WAKEUP_APP.getEventName()
        biEventModel.propertiesObject = wakeUpEventModel
        Bi.track(biEventModel)
    }
}
