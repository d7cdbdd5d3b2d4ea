/*
 * Holds string constants for permission tracking: four request outcomes and five permission kinds.
 * Each is computed through StringFog.decrypt when the object first loads, not at compile time.
 */
package com.briretra.safe.bi.track.permission

import com.briretra.safe.StringFog

object PermissionEventName {
    val INITIATE_APPLICATION = StringFog.decrypt("")
    val USER_AGREE = StringFog.decrypt("")
    val USER_ONCE_REJECTED = StringFog.decrypt("")
    val USER_LASTING_REJECTED = StringFog.decrypt("")
    val PERMISSION_ACCESSIBILITY = StringFog.decrypt("")
    val PERMISSION_APP_USE = StringFog.decrypt("")
    val PERMISSION_AUTO_START = StringFog.decrypt("")
    val PERMISSION_OVERLAY = StringFog.decrypt("")
    val PERMISSION_DEVICE_ADMIN = StringFog.decrypt("")

}
