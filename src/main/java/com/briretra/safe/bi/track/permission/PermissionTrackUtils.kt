/*
 * Wraps a permission name and state in a BiEventModel under the PERMISSION event type's name and
 * hands it to Bi.track.
 */
package com.briretra.safe.bi.track.permission

import com.library.bi.Bi
import com.library.bi.BiEventModel
import com.briretra.safe.bi.track.EventType

fun track(permissionName: String, permissionState: String) {
    val event = BiEventModel<PermissionEventModel>().apply {
        this.eventName = EventType.PERMISSION.eventName
        this.propertiesObject = PermissionEventModel(
            permissionName, permissionState
        )
    }
    Bi.track(event)
}
