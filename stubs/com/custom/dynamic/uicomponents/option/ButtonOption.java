/* Stand-in for the dynamic UI components module (not served by any registry): plain dialogs built with AppCompat. */
package com.custom.dynamic.uicomponents.option;

public enum ButtonOption {
    BOTH
}
