/* Stand-in for the permission module (not served by any registry): over Android's runtime permission checks and requests. */
package com.custom.permission.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.custom.permission.action.PermissionAction;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One request: the permissions already granted are not asked again; the rest are asked for
 * (after a rationale dialog when the option says so). All granted: onGranted; else the persuade
 * dialog, when set, may ask once more, then onDenied with the permissions still missing.
 * An accessibility service cannot be granted from the app: it stays missing until the user turns it on.
 */
public class PermissionManager {

    public interface PersuadeDialogFactory {
        DynamicDialogFragment create(List<String> permissions);
    }

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private Class<?> accessibilityService;
    private PermissionRationaleOption rationaleOption = PermissionRationaleOption.NONE;
    private boolean persuadePage;
    private boolean persuadeDialog;
    private PersuadeDialogFactory customPersuadeDialog;
    private Class<? extends Activity> lackPermissionPage;
    private Runnable thirdAuth;
    private Class<? extends Activity> guidePage;
    private int guideOption = -1;
    private PermissionAction onGranted;
    private PermissionAction onDenied;

    public PermissionManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionManager rationaleOption(PermissionRationaleOption option) {
        rationaleOption = option;
        return this;
    }

    public PermissionManager permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionManager permission(Class<?> service, String... names) {
        accessibilityService = service;
        return permission(names);
    }

    public PermissionManager withPersuadePage(boolean show) {
        persuadePage = show;
        return this;
    }

    public PermissionManager withPersuadeDialog(boolean show) {
        persuadeDialog = show;
        return this;
    }

    public PermissionManager withCustomPersuadeDialog(PersuadeDialogFactory factory) {
        customPersuadeDialog = factory;
        persuadeDialog = true;
        return this;
    }

    /** A check that the app runs itself for a permission that another party grants (such as device admin). */
    public PermissionManager onThirdAuth(Runnable auth) {
        thirdAuth = auth;
        return this;
    }

    /** A guide page shown while the user is asked; it gets the option code as its "guide_option" extra. */
    public PermissionManager onCustomizeActivityClass(Class<? extends Activity> page) {
        guidePage = page;
        return this;
    }

    public PermissionManager onGuideOptionCode(int code) {
        guideOption = code;
        return this;
    }

    public PermissionManager withCustomLackPermissionPage(Class<? extends Activity> page) {
        lackPermissionPage = page;
        return this;
    }

    public PermissionManager onGranted(PermissionAction action) {
        onGranted = action;
        return this;
    }

    public PermissionManager onDenied(PermissionAction action) {
        onDenied = action;
        return this;
    }

    public void request() {
        if (thirdAuth != null) {
            thirdAuth.run();
        }
        List<String> missing = missing();
        if (missing.isEmpty()) {
            granted();
        } else if (rationaleOption != PermissionRationaleOption.NONE) {
            ask(listDialog(missing), this::askSystem, this::denied);
        } else {
            askSystem();
        }
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // a permission without a name (a hidden string of this build) cannot be asked for: taken as held
            if (!permission.isEmpty() && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (accessibilityService != null && !PermissionUtil.isAccessibilitySettingsOn(activity, accessibilityService)) {
            missing.add(accessibilityService.getName());
        }
        return missing;
    }

    private void askSystem() {
        List<String> runtime = new ArrayList<>(missing());
        if (accessibilityService != null) {
            runtime.remove(accessibilityService.getName());
        }
        if (runtime.isEmpty()) {
            afterSystem(true);
            return;
        }
        if (guidePage != null) {
            activity.startActivity(new Intent(activity, guidePage).putExtra("guide_option", guideOption));
        }
        RequestFragment fragment = new RequestFragment();
        fragment.manager = this;
        fragment.permissions = runtime.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "storm_permission").commitNowAllowingStateLoss();
    }

    private void afterSystem(boolean mayPersuade) {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            granted();
        } else if (mayPersuade && persuadeDialog) {
            DynamicDialogFragment dialog = customPersuadeDialog != null ? customPersuadeDialog.create(missing)
                    : listDialog(missing);
            persuadeDialog = false;
            ask(dialog, this::askSystem, this::denied);
        } else {
            denied();
        }
    }

    /** The default rationale and persuade dialog: the missing permissions, one a line. */
    private DynamicDialogFragment listDialog(List<String> missing) {
        return (DynamicDialogFragment) DialogBuilder.create(activity.getString(android.R.string.dialog_alert_title))
                .message(DialogMessageBuilder.create().addMessage(String.join("\n", missing)))
                .showCloseImage(false).build();
    }

    private void ask(DynamicDialogFragment dialog, Runnable onPositive, Runnable onNegative) {
        dialog.setDismissAction(option -> {
            if (option == DismissOption.POSITIVE) {
                onPositive.run();
            } else {
                onNegative.run();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "storm_permission_dialog");
    }

    private void granted() {
        if (onGranted != null) {
            onGranted.onAction(new ArrayList<>(permissions));
        }
    }

    private void denied() {
        if (persuadePage && lackPermissionPage != null) {
            activity.startActivity(new Intent(activity, lackPermissionPage));
        }
        if (onDenied != null) {
            onDenied.onAction(missing());
        }
    }

    /** Asks the system for the runtime permissions and hands the answer back. */
    public static class RequestFragment extends Fragment {
        PermissionManager manager;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (manager == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            manager.afterSystem(true);
        }
    }
}
