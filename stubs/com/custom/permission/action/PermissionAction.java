/* Stand-in for the permission module (not served by any registry): over Android's runtime permission checks and requests. */
package com.custom.permission.action;

import java.util.List;

public interface PermissionAction {
    void onAction(List<String> permissions);
}
