/*
 * Drives a profile and settings screen that shows a day counter since first install, a stored
 * junk-size figure, and three switches mirroring Utils.checkDeviceAdmin,
 * PermissionUtil.isNotificationServiceEnable and, from API 23, PermissionUtil.isOverlayEnable.
 * attachFragment registers with the default EventBus, syncs the switches, attaches their
 * listeners, fills the junk figure and runs initAds; onDestroy unregisters. Turning a switch on
 * starts a StormPermission request whose callbacks call checkSwitch, so each switch ends up
 * matching the real permission state. A type-1011 bus message refreshes the junk figure, and row
 * clicks open feedback, web pages, a security screen or a system settings screen.
 */
package com.briretra.safe.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.utils.PermissionUtil;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseFragment;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.common.ConstId;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.dialog.PerEnsureDialog;
import com.briretra.safe.ui.activity.FeedbackActivity;
import com.briretra.safe.ui.activity.WebViewActivity;
import com.briretra.safe.ui.activity.permission.CustomizePermissionActivity;
import com.briretra.safe.ui.activity.security.SecurityActivity;
import com.briretra.safe.utils.PolicyUtil;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.device.DeviceUtil;
import com.briretra.safe.utils.file.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    @BindView(R.id.junk_size)
    TextView mJunkSize;
    @BindView(R.id.junk_unit)
    TextView mJunkUnit;
    @BindView(R.id.time_one)
    TextView mTimeOne;
    @BindView(R.id.time_ten)
    TextView mTimeTen;
    @BindView(R.id.time_thousand)
    TextView mTimeHundred;
    @BindView(R.id.adsLayout)
    RelativeLayout mAdsLayout;
    @BindView(R.id.autoAccelerateSwitch)
    SwitchCompat autoAccelerateSwitch;
    @BindView(R.id.switch_auto_notify)
    SwitchCompat switchAutoNotify;
    @BindView(R.id.switch_notify)
    SwitchCompat switchNotify;

    /**
     * Pager visibility callback, which can arrive before the views are bound. The refresh runs
     * only when the page becomes visible and mAdsLayout is already bound. Any exception is printed
     * rather than thrown, so a failed refresh cannot crash the pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null && mAdsLayout != null) {
            try {
                initAds();
                checkSwitch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the manifest meta value read by DeviceUtil.getMetaValue equals the compared constant,
     * the day counter is shown only once the wall clock has reached ConstId.INIT_SDK; before that,
     * the three digit views get fixed text. For any other meta value, the counter is shown at
     * once.
     */
    private void initAds() {
        if (StringFog.decrypt("").equals
                (DeviceUtil.getMetaValue(requireContext(), StringFog.decrypt("")))) {
            if (System.currentTimeMillis() >= ConstId.INIT_SDK) {
                showNative();
                setProductDay();
            } else {
                mTimeOne.setText(StringFog.decrypt(""));
                mTimeTen.setText(StringFog.decrypt(""));
                mTimeHundred.setText(StringFog.decrypt(""));
            }
        } else {
            showNative();
            setProductDay();
        }

    }

    /**
     * Counts whole days since PackageInfo.firstInstallTime and spreads them over three digit
     * views. Any exception, such as the package lookup failing, leaves the views as they were.
     */
    private void setProductDay() {
        try {
            PackageManager pm = requireContext().getApplicationContext()
                    .getPackageManager();
            PackageInfo pi = pm.getPackageInfo(requireContext().getPackageName(), 0);
            long installed = pi.firstInstallTime; //安装时的时间

            long now = System.currentTimeMillis();
            // Integer division truncates, so 36 hours (129,600,000 ms) gives 1 day and 23 hours
            // gives 0.
            long days = (now - installed) / 1000 / 60 / 60 / 24;

            // Clamps to 1 so that the first day after install shows 1 rather than 0.
            if (days == 0) {
                days = 1;
            }
            // Single-digit counts fill only the ones view; the tens and hundreds views get fixed
            // text.
            if (days < 10) {
                mTimeOne.setText(String.valueOf(days));
                mTimeTen.setText(StringFog.decrypt(""));
                mTimeHundred.setText(StringFog.decrypt(""));
            }
            // Example: 137 days gives ones 137 % 10 = 7, tens 137 / 10 % 10 = 3 and hundreds 137 /
            // 100 = 1.
            if (days >= 10) {
                mTimeOne.setText(String.valueOf(days % 10));
                mTimeTen.setText(String.valueOf(days / 10 % 10));
                mTimeHundred.setText(String.valueOf(days / 100));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * checkSwitch runs before accelerate so that setting the initial checked states does not fire
     * the listeners, which would log clicks and start permission requests.
     */
    @Override
    protected void attachFragment() {
        EventBus.getDefault().register(this);
        checkSwitch();
        accelerate();
        // The preference must hold a Long, because the cast fails on any other type; a missing key
        // gives 0L. The formatted text is split on one separator: part 0 goes to the number view,
        // and part 1, if present, goes to the unit view, which is otherwise empty.
        String size = FileUtil.formatFileSize((Long) SharePreferenceUtil.get(requireActivity(), StringFog.decrypt(""), 0L));
        mJunkSize.setText(size.split(StringFog.decrypt(""))[0]);
        mJunkUnit.setText((size.split(StringFog.decrypt("")).length > 1 ? size.split(StringFog.decrypt(""))[1] : ""));
        initAds();
    }

    /**
     * Re-reads each permission and sets the matching switch. Callers use it to undo a switch the
     * user turned on when the request was not granted.
     */
    private void checkSwitch() {
        autoAccelerateSwitch.setChecked(Utils.checkDeviceAdmin(requireContext()));
        switchNotify.setChecked(PermissionUtil.isNotificationServiceEnable(requireActivity()));
        // The runtime overlay check is only made from API 23. Below that, the switch is simply
        // shown as checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switchAutoNotify.setChecked(PermissionUtil.isOverlayEnable(getActivity()));
        } else {
            switchAutoNotify.setChecked(true);
        }
    }

    /**
     * Each listener logs a click event first. Only a change to checked starts a request; turning a
     * switch off only logs, and the switch stays off until checkSwitch next reads the real state.
     */
    private void accelerate() {
        autoAccelerateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            if (isChecked) {
                requestPermission();
            }
        });
        switchAutoNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            if (isChecked) {
                requestOverlayPermission();
            }
        });
        switchNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            if (isChecked) {
                requestNotifyPermission();
            }
        });
    }

    /**
     * Both outcomes call checkSwitch, so a denial flips the switch back off. The guide code
     * OVER_PERMISSION is passed to CustomizePermissionActivity.
     */
    private void requestOverlayPermission() {
        StormPermission.with(requireActivity())
                .rationaleOption(PermissionRationaleOption.DIALOG)
                .permission(StringFog.decrypt(""))
                .withPersuadeDialog(false)
                .withPersuadePage(false)
                .onCustomizeActivityClass(CustomizePermissionActivity.class)
                .onGuideOptionCode(CustomizePermissionActivity.OVER_PERMISSION)
                .onGranted(permissions -> checkSwitch())
                .onDenied(permissions -> checkSwitch())
                .request();
    }

    /**
     * Mirrors the overlay request, but passes the NOTIFI_PERMISSION guide code, and both outcomes
     * resync through checkSwitch.
     */
    private void requestNotifyPermission() {
        StormPermission.with(requireActivity())
                .rationaleOption(PermissionRationaleOption.DIALOG)
                .permission(StringFog.decrypt(""))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .onCustomizeActivityClass(CustomizePermissionActivity.class)
                .onGuideOptionCode(CustomizePermissionActivity.NOTIFI_PERMISSION)
                .onGranted(permissions -> checkSwitch())
                .onDenied(permissions -> checkSwitch())
                .request();
    }

    /**
     * Unlike the other two requests, a denial opens a PerEnsureDialog, whose callback resyncs the
     * switch. onThirdAuth supplies Utils.checkDeviceAdmin to the permission library as its check.
     */
    private void requestPermission() {
        StormPermission.with(requireActivity())
                .rationaleOption(PermissionRationaleOption.DIALOG)
                .permission(StringFog.decrypt(""))
                .withPersuadeDialog(false)
                .withPersuadePage(false)
                .onGranted(list -> checkSwitch())
                .onDenied(list -> {
                    PerEnsureDialog dialog = new PerEnsureDialog(() -> checkSwitch());
                    // Shown on the fragment manager that hosts this fragment, tagged with the
                    // dialog's simple class name.
                    dialog.show(getParentFragmentManager(), PerEnsureDialog.class.getSimpleName());
                })
                .onThirdAuth(() -> Utils.checkDeviceAdmin(requireContext()))
                .request();
    }

    @OnClick(R.id.ll_feed)
    void feedClick() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.ll_setting)
    void settingClick() {
        // Each policy row opens WebViewActivity with a URL from PolicyUtil and a fixed second
        // argument.
        WebViewActivity.start(requireContext(), PolicyUtil.getPrivacy(requireContext()), StringFog.decrypt(""));
    }

    @OnClick(R.id.ll_right)
    void rightClick() {
        WebViewActivity.start(requireContext(), PolicyUtil.getRight(requireContext()), StringFog.decrypt(""));
    }

    @OnClick(R.id.ll_user)
    void userClick() {
        WebViewActivity.start(requireContext(), PolicyUtil.getUser(requireContext()), StringFog.decrypt(""));
    }

    @OnClick(R.id.ll_permission)
    void permissionQuestion() {
        SecurityActivity.start(requireContext());
    }

    /**
     * Opens a system screen from a fixed action, with a URI whose scheme-specific part is this
     * app's package name. Request code 900 is returned to the hosting activity's onActivityResult,
     * not to this fragment's. Failures, including the lack of a matching activity, are printed and
     * ignored.
     */
    @OnClick(R.id.ll_permission_setting)
    void permissionSetting() {
        try {
            Intent intent = new Intent(StringFog.decrypt(""));
            Uri uri = Uri.fromParts(StringFog.decrypt(""), getActivity().getPackageName(), null);
            intent.setData(uri);
            getActivity().startActivityForResult(intent, 900);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        // Type 1011 reloads the junk figure with the same preference key and split as
        // attachFragment. ThreadMode.MAIN makes it safe to touch the views directly here.
        if (message.getType() == 1011) {
            String size = FileUtil.formatFileSize((Long) SharePreferenceUtil.get(getActivity(), StringFog.decrypt(""), 0L));
            mJunkSize.setText(size.split(StringFog.decrypt(""))[0]);
            mJunkUnit.setText((size.split(StringFog.decrypt("")).length > 1 ? size.split(StringFog.decrypt(""))[1] : ""));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in attachFragment, so bus events reach the fragment until
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void showNative() {
    }
}
