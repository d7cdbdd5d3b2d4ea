/*
 * Sets up the QQ version of the IMScanActivity scan screen. It supplies the title, the scanning
 * text, the header background and the QQManager singleton, and passes a finished scan path to
 * QQCleanActivity. start() runs a StormPermission request and opens the screen only when that
 * request is granted. Tapping delete records a click event and then runs two interstitial ads in a
 * chain; the second one is shown once the first closes or fails to show.
 */
package com.briretra.safe.ui.activity.im;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;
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
import com.briretra.safe.manager.QQManager;

import java.util.List;

public class QQScanActivity extends IMScanActivity {


    @Override
    protected void attachActivity() {
        // The QQ-specific views are filled in and an interstitial placement is loaded before the
        // base setup in super.attachActivity() runs.
        setToolbarTitle(getString(R.string.qq_title));
        scanningText.setText(R.string.scanning_qq_text);
        topLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_bg_qq_scan));
        FAdsInterstitial.load(this, StringFog.decrypt(""));
        super.attachActivity();
    }

    @Override
    protected void setupImManager() {
        // The base class does its scan work through imManager. This singleton is released again in
        // onDestroy.
        imManager = QQManager.getInstance();
    }

    @Override
    protected void onDestroy() {
        // The null check keeps teardown from failing when no manager was ever assigned.
        if(imManager  != null){
            imManager.remove();
        }
        super.onDestroy();
    }

    @Override
    protected void invokeClean(String scanPath) {
        // Opens the QQ clean screen with the path that the base scan produced.
        QQCleanActivity.start(this, scanPath);
    }

    public static void start(Context context) {
        // For any context that is not a FragmentActivity this does nothing: no permission request
        // is made and no screen opens.
        if (context instanceof FragmentActivity) {
            StormPermission.with((FragmentActivity) context)
                    .rationaleOption(PermissionRationaleOption.NONE)
                    .permission(StringFog.decrypt(""))
                    .withPersuadePage(false)
                    .withPersuadeDialog(false)
                    .onGranted((List<String> grantedPermissions) -> {
                        // TURN_OFF is reset in both branches, so it ends up false whether the
                        // permission is granted or denied. Only the granted branch launches the
                        // scan screen.
                        FAdsSplash.TURN_OFF = false;
                        context.startActivity(new Intent(context, QQScanActivity.class));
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
        // The click is tracked first, and then the ad chain starts.
        showInterstitialVideo();
    }

    private void showInterstitialVideo(){
        // Both callbacks continue to showInterstitialImage, so the second ad is attempted whether
        // this one closes normally or fails to show. At most two ads run in a row.
        FAdsInterstitial.show(this, StringFog.decrypt(""), new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdShowFailed(String errorMsg) {
                showInterstitialImage();
            }
            @Override
            public void onInterstitialAdClosed() {
                showInterstitialImage();
            }
        });
    }

    private void showInterstitialImage(){
        FAdsInterstitial.show(this, StringFog.decrypt(""), new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdShowFailed(String errorMsg) {
                // When the second ad fails, the error message is only logged. Nothing follows, and
                // closing it also does nothing.
                Log.e(StringFog.decrypt(""),StringFog.decrypt("")+errorMsg);
            }
            @Override
            public void onInterstitialAdClosed() {
            }
        });
    }
}
