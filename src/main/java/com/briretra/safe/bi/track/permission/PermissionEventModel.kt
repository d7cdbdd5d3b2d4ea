/*
 * Holds the two properties of one permission event, which Gson writes under the snake_case names
 * given by SerializedName. toString joins both values between three pieces decoded by StringFog.
 */
package com.briretra.safe.bi.track.permission

import com.google.gson.annotations.SerializedName
import com.briretra.safe.StringFog

data class PermissionEventModel(
    /**
     * 权限名
     */
    @SerializedName("permission_name")
    val permissionName: String,

    /**
     * 权限的状态
     */
    @SerializedName("permission_state")
    val permissionState: String,
) {
    override fun toString(): String {
        return StringFog.decrypt("") + permissionName +
                StringFog.decrypt("")  + permissionState +
                StringFog.decrypt("")
    }
}
