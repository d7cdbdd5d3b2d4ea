/* Stand-in for the ability module (not served by any registry): the accessibility service the app asks for, and moving the app to the back. */
package com.mid.ability.extrap.utils;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/** The app's accessibility service: it does nothing with the events it gets. */
public class IAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
