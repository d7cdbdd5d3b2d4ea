/* Stand-in for the in-app module switch (not served by any registry): no remote config, every module is on. */
package com.module.component.inapp.manager;

public enum ModuleId {
    SPLASH, ACCESSIBILITY, NEWS, PRIVACY_POLICY, WALLPAPER
}
