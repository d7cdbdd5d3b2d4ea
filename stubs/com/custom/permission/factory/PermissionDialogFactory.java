/* Stand-in for the permission module (not served by any registry): over Android's runtime permission checks and requests. */
package com.custom.permission.factory;

import android.app.Activity;

import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;

public class PermissionDialogFactory {
    public static DynamicDialogFragment createPersuadeDialog(Activity activity, int title, DialogMessageBuilder message) {
        return (DynamicDialogFragment) DialogBuilder.create(activity.getString(title)).message(message)
                .showCloseImage(false).build();
    }
}
