/* Stand-in for the permission module (not served by any registry): over Android's runtime permission checks and requests. */
package com.custom.permission;

import androidx.fragment.app.FragmentActivity;

import com.custom.permission.manager.PermissionManager;

public class StormPermission {
    public static PermissionManager with(FragmentActivity activity) {
        return new PermissionManager(activity);
    }
}
