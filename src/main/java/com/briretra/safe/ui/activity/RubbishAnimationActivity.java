/*
 * Plays the cleaning animation for four or five seconds, chosen at random, using a CountDownTimer
 * whose onFinish stops the animation, stores a timestamp, opens FinishAnimationActivity and
 * finishes. Until the timer ends, back and the toolbar icon show the persuade dialog; afterwards
 * they use the base behaviour. onDestroy dismisses the dialog, stops the animation and cancels the
 * timer.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.utils.SharePreferenceUtil;

import java.util.Random;

/**
 * 清理动画
 */
public class RubbishAnimationActivity extends BaseActivity {

    @BindView(R.id.lav_animation)
    LottieAnimationView cleanAnimation;

    public static void start(Context context) {
        Intent intent = new Intent(context, RubbishAnimationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rubbish_animation;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.cache_title));
        clear();

        // nextInt(2) gives 0 or 1, so the timer runs 4000 or 5000 ms; its one-second ticks do
        // nothing.
        int index = new Random().nextInt(2);
        int total = 4 + index;
        isFinish = false;
        mCountDownTimer = new CountDownTimer(total * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isFinish = true;
                cleanAnimation.clearAnimation();
                intentToFinish();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * This instance flag, separate from RubbishActivity's static one, decides whether leaving is
     * allowed.
     */
    private boolean isFinish = false;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onToolbarClick() {
        if (!isFinish) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (!isFinish) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    CountDownTimer mCountDownTimer;

    @Override
    protected void onDestroy() {
        dismissPersuadeDialog();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
        // Cancelling stops onFinish from opening the next screen after this activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The timestamp is stored before the next screen starts, and this activity finishes so back
     * does not return to the animation.
     */
    private void intentToFinish() {
        SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
        FinishAnimationActivity.start(this, StringFog.decrypt(""));
        finish();
    }

    private void clear() {
    }
}
