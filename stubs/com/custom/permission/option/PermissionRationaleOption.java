/* Stand-in for the permission module (not served by any registry): over Android's runtime permission checks and requests. */
package com.custom.permission.option;

/** What is shown before the request: nothing, or a rationale dialog. */
public enum PermissionRationaleOption {
    NONE, DIALOG, MAIN_DIALOG
}
