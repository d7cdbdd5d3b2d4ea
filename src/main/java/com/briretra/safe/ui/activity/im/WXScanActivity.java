/*
 * Sets up the WeChat version of IMScanActivity: title, scanning text, header background and the
 * WXManager singleton. A finished scan path is handed to WXCleanActivity. start() opens the screen
 * only after its StormPermission request is granted. Pressing back posts an EventBus message
 * before the screen leaves. Tapping delete records a click and shows a single interstitial whose
 * callbacks do nothing.
 */
package com.briretra.safe.ui.activity.im;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.library.ads.FAdsSplash;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.manager.WXManager;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXScanActivity extends IMScanActivity {

    @Override
    protected void attachActivity() {
        setToolbarTitle(getString(R.string.wechat_title));
        scanningText.setText(R.string.scanning_wechat_text);
        topLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_bg_wx_scan));
        // The WeChat views are filled in before the base setup runs.
        super.attachActivity();
    }

    @Override
    protected void setupImManager() {
        imManager = WXManager.getInstance();
    }

    @Override
    protected void onDestroy() {
        // Guarded so teardown does not fail when no manager was assigned.
        if (imManager !=null){
            imManager.remove();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Posts code 1051 with a Pair(1, 1) on the default EventBus before normal back handling
        // closes the screen. Subscribers elsewhere receive it.
        EventBus.getDefault().post(new EventBusMessage<>(1051, new Pair<>(1, 1)));
        super.onBackPressed();
    }

    @Override
    protected void invokeClean(String scanPath) {
        WXCleanActivity.start(this, scanPath);
    }

    public static void start(Context context) {
        // For a context that is not a FragmentActivity the call is ignored silently.
        if (context instanceof FragmentActivity) {
            StormPermission.with((FragmentActivity) context)
                    .rationaleOption(PermissionRationaleOption.NONE)
                    .permission(StringFog.decrypt(""))
                    .withPersuadePage(false)
                    .withPersuadeDialog(false)
                    .onGranted((List<String> grantedPermissions) -> {
                        // TURN_OFF is cleared in both outcomes. Only a grant opens WXScanActivity.
                        FAdsSplash.TURN_OFF = false;
                        context.startActivity(new Intent(context, WXScanActivity.class));
                    })
                    .onDenied((List<String> deniedPermissions) -> {
                        FAdsSplash.TURN_OFF = false;
                    })
                    .request();
        }
    }

    @Override
    protected void trackGoToClean() {
        PageTrackUtils.trackElement(this,PageClickType.APP_CLICK.getEventName(),StringFog.decrypt(""));
    }

    @Override
    protected void trackDeleteNow() {
        PageTrackUtils.trackElement(this,PageClickType.APP_CLICK.getEventName(),StringFog.decrypt(""));
        // The delete click is tracked before the ad is requested.
        showInterstitialVideo();
    }

    private void showInterstitialVideo(){
        // Both listener callbacks are empty. Unlike the QQ screen, no second ad follows a close or
        // a failure.
        FAdsInterstitial.show(this, StringFog.decrypt(""), new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdShowFailed(String errorMsg) {
            }
            @Override
            public void onInterstitialAdClosed() {
            }
        });
    }
}
