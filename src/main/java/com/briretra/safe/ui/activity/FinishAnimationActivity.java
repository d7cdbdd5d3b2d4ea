/*
 * Plays the Lottie animation in the cleanAnimation view, then after a fixed 1.5 seconds opens
 * CompleteActivity with the same type string it was started with and closes itself. start is the
 * entry point: it stores the type in the intent under FINISH_TYPE, and onFinish reads it back from
 * getIntent. Back presses do nothing while the countdown runs. onDestroy cancels the timer so
 * onFinish cannot fire after the screen is gone.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.base.BaseActivity;

/**
 * The short "done" animation that a job plays before its result screen.
 */
public class FinishAnimationActivity extends BaseActivity {

    private static final String FINISH_TYPE = "finish_type";

    LottieAnimationView cleanAnimation;

    private CountDownTimer countDownTimer;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FinishAnimationActivity.class);
        intent.putExtra(FINISH_TYPE, type);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an Activity, such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_animation;
    }

    @Override
    protected void attachActivity() {
        cleanAnimation.playAnimation();
        // Duration and interval are both 1500 ms; onTick is empty, so only onFinish does any work.
        countDownTimer = new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                CompleteActivity.start(FinishAnimationActivity.this, getIntent().getStringExtra(FINISH_TYPE));
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
