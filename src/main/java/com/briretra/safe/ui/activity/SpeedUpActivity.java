/*
 * Shows a timed speed-up screen in one of two modes, chosen by an intent extra, and then hands off
 * to a completion screen. attachActivity sets the title, the Lottie animation and the row texts
 * for the mode, and spins the row icons. It then posts a one-shot task whose delay comes from
 * generateAnimationMills. When the delay ends, the task opens CompleteActivity unless the activity
 * is already finishing; in the second mode it first updates preferences. Back and toolbar presses
 * show a persuade dialog instead of leaving.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.utils.SharePreferenceUtil;

import java.util.Random;

public class SpeedUpActivity extends BaseActivity {

    public static final String MODULE_TYPE = StringFog.decrypt("");

    @BindView(R.id.wifi_speed_result_animation_view)
    LottieAnimationView wifiSpeedResultAnimationView;
    @BindView(R.id.tv_wifi_speed_up_state)
    TextView tvWifiSpeedUpState;
    @BindView(R.id.iv_clean_memory)
    ImageView ivCleanMemory;
    @BindView(R.id.iv_wifi_signal_enhancement)
    ImageView ivWifiSignalEnhancement;
    @BindView(R.id.iv_acceleration_channel)
    ImageView ivAccelerationChannel;
    @BindView(R.id.tv_clean_memory)
    TextView tvCleanMemory;
    @BindView(R.id.ll_clean_memory)
    LinearLayout llCleanMemory;
    @BindView(R.id.tv_wifi_signal_enhancement)
    TextView tvWifiSignalEnhancement;
    @BindView(R.id.ll_wifi_signal_enhancement)
    LinearLayout llWifiSignalEnhancement;
    @BindView(R.id.tv_acceleration_channel)
    TextView tvAccelerationChannel;
    @BindView(R.id.ll_acceleration_channel)
    LinearLayout llAccelerationChannel;
    @BindView(R.id.iv_double_channel_booster)
    ImageView ivDoubleChannelBooster;
    @BindView(R.id.tv_double_channel_booster)
    TextView tvDoubleChannelBooster;
    @BindView(R.id.ll_double_channel_booster)
    LinearLayout llDoubleChannelBooster;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context launch this screen. No MODULE_TYPE extra
     * is set, so getStringExtra returns null, the equals check in attachActivity is false, and the
     * game speed-up branch runs.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SpeedUpActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wifi_speed_up;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        final String moduleType = getIntent().getStringExtra(MODULE_TYPE);
        wifiSpeedResultAnimationView.setFailureListener(error -> { }); // the hidden animation names of this build are empty
        // The constant is the receiver of equals, so a missing (null) extra selects the else
        // branch instead of throwing.
        if (StringFog.decrypt("").equals(moduleType)) {
            setToolbarTitle(getString(R.string.wifi_speed));
            wifiSpeedResultAnimationView.setAnimation(StringFog.decrypt(""));
            llDoubleChannelBooster.setVisibility(View.GONE);
        } else {
            setToolbarTitle(getString(R.string.game_speed_up));
            wifiSpeedResultAnimationView.setAnimation(StringFog.decrypt(""));
            // Only this mode shows the fourth, double-channel row and replaces the labels of the
            // other three.
            llDoubleChannelBooster.setVisibility(View.VISIBLE);
            tvCleanMemory.setText(StringFog.decrypt(""));
            tvWifiSignalEnhancement.setText(StringFog.decrypt(""));
            tvAccelerationChannel.setText(StringFog.decrypt(""));
            tvDoubleChannelBooster.setText(StringFog.decrypt(""));
        }

        // Turns from 0 to 1080 degrees about the view's centre in 1000 ms, which is three full
        // turns a second; linear with RESTART, so there is no visible pause between cycles. The
        // single instance is shared, so all four icons spin in step.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ivCleanMemory.setAnimation(rotateAnimation);
        ivWifiSignalEnhancement.setAnimation(rotateAnimation);
        ivAccelerationChannel.setAnimation(rotateAnimation);
        ivDoubleChannelBooster.setAnimation(rotateAnimation);
        int mills = generateAnimationMills();
        // The Handler is created on this thread's looper and runs the task once after mills. The
        // isFinishing check stops the completion screen from opening after the activity has begun
        // finishing.
        new Handler().postDelayed(() -> {
            if (isFinishing()) return;
            if (StringFog.decrypt("").equals(moduleType)) {
                CompleteActivity.startWithFinish(SpeedUpActivity.this, StringFog.decrypt(""));
            } else {
                // Stores the current time in epoch milliseconds and removes another entry before
                // moving to the completion screen.
                SharePreferenceUtil.put(SpeedUpActivity.this, StringFog.decrypt(""), System.currentTimeMillis());
                SharePreferenceUtil.remove(SpeedUpActivity.this, StringFog.decrypt(""));
                CompleteActivity.startWithFinish(SpeedUpActivity.this, StringFog.decrypt(""));
            }
        }, mills);
    }

    /**
     * Returns a delay from 2500 to 4500 ms. nextInt(4500) gives 0 to 4499, modulo 2001 folds that
     * into 0 to 2000, and 2500 is added. Example: 3000 % 2001 = 999, which gives 3499 ms.
     * Remainders 0 to 496 come from three draws and the rest from two, so shorter delays are a
     * little more likely.
     */
    private int generateAnimationMills() {
        Random random = new Random();
        int number = random.nextInt(4500);
        int res = number % 2001 + 2500;
        return res;
    }

    @Override
    protected void onToolbarClick() {
        showPersuadeDialog();
    }

    /**
     * super is not called, so Back never finishes the activity by itself; the persuade dialog
     * takes its place.
     */
    @Override
    public void onBackPressed() {
        showPersuadeDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps it from outliving its window.
        dismissPersuadeDialog();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
