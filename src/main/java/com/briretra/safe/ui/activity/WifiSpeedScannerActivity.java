/*
 * Runs a network speed test screen. It subscribes to EventBus, starts SpeedTestService, and turns
 * the service's progress, result and error events into text, a progress bar and a looping
 * animation. Event type 8003 carries one phase result at a time; the upload result is treated as
 * the end and opens WifiSpeedStateResultActivity with the ping, download and upload values. When
 * ConductActivity.start returns true, the test waits until that screen returns RESULT_OK. Until
 * the result screen opens, back and toolbar presses show a persuade dialog.
 */
package com.briretra.safe.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.option.ButtonOption;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.service.SpeedTestService;
import com.briretra.safe.ui.activity.permission.ConductActivity;
import com.briretra.safe.utils.IntentUtils;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.measurespeed.InternetSpeedModel;
import com.briretra.safe.utils.measurespeed.SpeedTestType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiSpeedScannerActivity extends BaseActivity {

    private final static String TAG = WifiSpeedScannerActivity.class.getName();

    /**
     * Per-phase results, kept until the upload result arrives and then passed on together; any
     * phase that never reports stays at 0.
     */
    private double mInternetRouterDelayValue;
    private double mDownloadSpeedValue;
    private double mUploadSpeedValue;
    /**
     * False until openResultActivity runs, and set back to false on an error; it gates
     * onBackPressed and onToolbarClick.
     */
    private boolean speedTestSucceed;

    @BindView(R.id.wifi_scan_animation_view)
    LottieAnimationView wifiSpeedAnimationView;
    @BindView(R.id.tv_wifi_speed_state_checker)
    TextView tvWifiSpeedStateChecker;
    @BindView(R.id.wifi_scan_text)
    TextView wifiScanText;
    @BindView(R.id.wifi_scan_progress)
    ProgressBar wifiScanProgress;


    //开启网速检测
    public static void start(Context context) {
        Intent intent = new Intent(context, WifiSpeedScannerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_speed_scanner;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.wifi_speed));
        //注册订阅者 同时需要进行取消注册
        EventBus.getDefault().register(this);

        // Registration happens before this check, so the subscriber is in place either way; when
        // it returns true, starting the test is left to onActivityResult.
        if (ConductActivity.start(this)) return;
        SpeedTestService.start(this);
        setupAnimation();
    }

    /**
     * Every event carries a Pair, and an event whose pair or either part is null is dropped. 8001
     * carries a step count, 8002 and 8005 carry download and upload progress from the model, 8003
     * a finished phase, and 8004 an error text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePingProgress(EventBusMessage event) {
        if (event.getType() == 8001) {
            Pair<Integer, InternetSpeedModel> messagePair = event.getMessage();
            if (messagePair == null || messagePair.first == null || messagePair.second == null) {
                return;
            }
            int percent = messagePair.first;
            Log.v(TAG, StringFog.decrypt("") + percent + StringFog.decrypt(""));
            // Each step counts as 25, so a value of 2 shows 50 on both the text and the progress
            // bar.
            String str = percent * 25 + StringFog.decrypt("");

            wifiScanText.setText(str);
            wifiScanProgress.setProgress(percent * 25);
            tvWifiSpeedStateChecker.setText(StringFog.decrypt(""));

        } else if (event.getType() == 8002) {
            Pair<Integer, InternetSpeedModel> messagePair = event.getMessage();
            if (messagePair == null || messagePair.first == null || messagePair.second == null) {
                return;
            }
            InternetSpeedModel internetSpeedModel = messagePair.second;

            String str = StringFog.decrypt("");
            tvWifiSpeedStateChecker.setText(str);
            // intValue truncates the progress, so 42.9 is shown as 42.
            wifiScanText.setText(internetSpeedModel.getDownloadProgress().intValue() + StringFog.decrypt(""));
            wifiScanProgress.setProgress(internetSpeedModel.getDownloadProgress().intValue());
        } else if (event.getType() == 8003) {
            Pair<Integer, InternetSpeedModel> messagePair = event.getMessage();
            if (messagePair == null || messagePair.first == null || messagePair.second == null) {
                return;
            }
            int downMbps = messagePair.first;
            InternetSpeedModel internetSpeedModel = messagePair.second;
            // Here the first part of the pair is the id of the phase that just finished, compared
            // against the SpeedTestType ids.
            if (downMbps == SpeedTestType.PING.getId()) {
                mInternetRouterDelayValue = internetSpeedModel.getPingProgress().floatValue();
                Log.v(TAG, StringFog.decrypt("") + mInternetRouterDelayValue);
            } else if (downMbps == SpeedTestType.DOWNLOAD.getId()) {
                mDownloadSpeedValue = internetSpeedModel.getDownloadSpeed().doubleValue();

                Log.v(TAG, StringFog.decrypt("") + mDownloadSpeedValue);
            } else if (downMbps == SpeedTestType.UPLOAD.getId()) {
                mUploadSpeedValue = internetSpeedModel.getUploadSpeed().doubleValue();

                Log.v(TAG, StringFog.decrypt("") + mUploadSpeedValue);
                // Only the upload result ends the test, so the ping and download values passed on
                // are whatever was stored before it arrived.
                openResultActivity();
            }
        } else if (event.getType() == 8004) {
            Pair<Integer, String> messagePair = event.getMessage();
            if (messagePair == null || messagePair.first == null || messagePair.second == null) {
                return;
            }
            String exceptionText = messagePair.second;
            Log.e(TAG, exceptionText);
            // An error makes the test count as unfinished, so leaving stays behind the persuade
            // dialog.
            speedTestSucceed = false;

            DialogBuilder.create(StringFog.decrypt(""))
                    .buttonOption(ButtonOption.BOTH)
                    .positiveButtonText(StringFog.decrypt(""))
                    .negativeButtonText(StringFog.decrypt(""))
                    .showCloseImage(false)
                    .outSideCancel(true)
                    .dismissAction(dismissOption -> {
                        if (dismissOption == DismissOption.POSITIVE) {
                            SpeedTestService.start(this);
                        }
                        if (dismissOption == DismissOption.NEGATIVE) {
                            finish();
                        }
                    })
                    .build()
                    .show(getSupportFragmentManager(), StringFog.decrypt(""));
        } else if (event.getType() == 8005) {
            Pair<Integer, InternetSpeedModel> messagePair = event.getMessage();
            if (messagePair == null || messagePair.first == null || messagePair.second == null) {
                return;
            }
            InternetSpeedModel internetSpeedModel = messagePair.second;

            String str = StringFog.decrypt("");
            tvWifiSpeedStateChecker.setText(str);
            wifiScanText.setText(internetSpeedModel.getUploadProgress().intValue() + StringFog.decrypt(""));
            wifiScanProgress.setProgress(internetSpeedModel.getUploadProgress().intValue());
        }
    }


    @Override
    @Deprecated
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from ConductActivity with RESULT_OK starts the test that attachActivity
        // deferred; any other result leaves the screen without a running test.
        if (requestCode == ConductActivity.CONDUCT_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            SpeedTestService.start(this);
            setupAnimation();
        }
    }

    /**
     * Stores the finish time, marks success so back is no longer blocked, stops the animation and
     * passes the three values on, then finishes so that back skips this screen.
     */
    private void openResultActivity() {
        SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
        speedTestSucceed = true;
        wifiSpeedAnimationView.cancelAnimation();
        Intent intent = new Intent(this, WifiSpeedStateResultActivity.class);
        IntentUtils.putExtra(intent, StringFog.decrypt(""), mInternetRouterDelayValue);
        IntentUtils.putExtra(intent, StringFog.decrypt(""), mDownloadSpeedValue);
        IntentUtils.putExtra(intent, StringFog.decrypt(""), mUploadSpeedValue);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onToolbarClick() {
        // Until a result has opened, the toolbar action shows the persuade dialog instead of
        // leaving.
        if (!speedTestSucceed) {
            showPersuadeDialog();
            return;
        }
        super.onToolbarClick();
    }

    @Override
    public void onBackPressed() {
        if (!speedTestSucceed) {
            showPersuadeDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 动画监听
     */
    private void setupAnimation() {
        // Loops at 1.8 times normal speed until openResultActivity cancels it or onDestroy clears
        // it.
        wifiSpeedAnimationView.playAnimation();
        wifiSpeedAnimationView.setSpeed(1.8f);
        wifiSpeedAnimationView.loop(true);
        wifiSpeedAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Removes the subscription made in attachActivity; it is needed even when ConductActivity
        // deferred the test, because registration came first.
        EventBus.getDefault().unregister(this);
        dismissPersuadeDialog();
        if (wifiSpeedAnimationView != null) {
            wifiSpeedAnimationView.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
