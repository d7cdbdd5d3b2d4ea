package com.briretra.safe.ui.activity;

import com.briretra.safe.ui.activity.permission.CustomizePermissionActivity;

/**
 * The page that the permission requests open when a permission is still missing: the app's permission guide.
 */
public class DefaultPermissionActivity extends CustomizePermissionActivity {
}
