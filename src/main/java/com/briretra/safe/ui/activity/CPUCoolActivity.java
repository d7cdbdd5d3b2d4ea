/*
 * Animates a temperature readout down from the cached current temperature by a random 5 to 14
 * percent while the thermometer animation plays. When that animation ends it records the next
 * cooling time, posts EventBus message 1001, stores the current time in preferences and moves on
 * to CompleteActivity. attachActivity must load the temperatures before initUi and the update
 * listener read them. Back and toolbar presses during the animation open a persuade dialog instead
 * of leaving.
 */
package com.briretra.safe.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;

import java.math.BigDecimal;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CPUCoolActivity extends BaseActivity {
    @BindView(R.id.windmill_animation_view)
    LottieAnimationView windmillAnimView;
    @BindView(R.id.thermometer_animation_view)
    LottieAnimationView thermometerAnimView;
    @BindView(R.id.text_temperature)
    TextView textTemperature;

    /**
     * Both fields hold the same unit as AppCacheHelper.getCurrentTemperature; reducedTemperature
     * is the total amount to take off, not the final reading.
     */
    private float currentTemperature;
    private float reducedTemperature;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpucool;
    }

    @Override
    protected void attachActivity() {
        getCacheTemperature();
        initUi();
        setupAnimation();
    }

    private void getCacheTemperature() {
        currentTemperature = AppCacheHelper.getCurrentTemperature(this);
        final Random random = new Random();// 降温[5%-14%]
        // nextInt(10) yields 0 to 9, so the percentage is 5 to 14; with 40.0 and 10 percent,
        // reducedTemperature is 4.0.
        int percentage = random.nextInt(10) + 5;
        reducedTemperature = currentTemperature * percentage / 100.0f;
    }

    private void setupAnimation() {
        thermometerAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
                super.onAnimationEnd(animator);
                // The application context is used because this activity is about to be replaced by
                // CompleteActivity.
                AppCacheHelper.updateNextCoolingTime(CPUCoolActivity.this.getApplicationContext());
                EventBus.getDefault().post(new EventBusMessage<>(1001, new Pair<>("", "")));
                SharePreferenceUtil.put(CPUCoolActivity.this, StringFog.decrypt(""), System.currentTimeMillis());
                CompleteActivity.startWithFinish(CPUCoolActivity.this, StringFog.decrypt(""));
            }
        });
        thermometerAnimView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float animatedValue;
            float v;
            BigDecimal highTemperature;

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                animatedValue = (Float) animation.getAnimatedValue();
                // Scales the drop by the animated value: with 40.0, 4.0 and a value of 0.5 the
                // readout is 38.0, and a value of 1 gives 36.0.
                v = currentTemperature - reducedTemperature * animatedValue;
                highTemperature = BigDecimal.valueOf(v);
                // BigDecimal.valueOf works on the float widened to double, then HALF_UP rounds to
                // one decimal for display.
                float value = highTemperature.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                textTemperature.setText(getString(R.string.cooling_temperature_text, String.valueOf(value)));
            }
        });
    }

    private void initUi() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.cpu_title));
        textTemperature.setText(getString(R.string.cooling_temperature_text, String.valueOf(currentTemperature)));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onToolbarClick() {
        // The null check covers calls made before binding or after unbind.
        if (null != thermometerAnimView && thermometerAnimView.isAnimating()) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (null != thermometerAnimView && thermometerAnimView.isAnimating()) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and both animations cleared before super.onDestroy runs.
        dismissPersuadeDialog();
        if (null != windmillAnimView) {
            windmillAnimView.clearAnimation();
        }
        if (null != thermometerAnimView) {
            thermometerAnimView.clearAnimation();
        }
        super.onDestroy();
    }

    public static void start(Context context) {
        // Routes to CompleteActivity when Utils.checkCpuCool reports true instead of running the
        // cooling again.
        if (Utils.checkCpuCool(context)) {//是否降温了
            CompleteActivity.start(context, StringFog.decrypt(""), false);
        } else {
            Intent intent = new Intent(context, CPUCoolActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
