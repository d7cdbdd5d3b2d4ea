/* Stand-in for the in-app module switch (not served by any registry): no remote config, every module is on. */
package com.module.component.inapp.manager;

public class ModuleManager {
    public static boolean isModuleEnable(ModuleId id) {
        return id != null;
    }
}
