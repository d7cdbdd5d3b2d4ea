/* Stand-in for the permission module (not served by any registry): over Android's runtime permission checks and requests. */
package com.custom.permission.option;

import android.Manifest;

public class Permission {
    public static class Group {
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
