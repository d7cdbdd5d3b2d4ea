/*
 * Plays a timed battery-optimisation screen. On attach it calls RAMUtil.killBackgroundProcesses,
 * then starts a countdown of four or five seconds. When the countdown ends it marks itself
 * finished, stores the current time in preferences, opens FinishAnimationActivity and closes.
 * Until then, back and toolbar presses show a persuade dialog instead of leaving. onDestroy
 * dismisses the dialog and cancels the countdown.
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
import com.briretra.safe.utils.RAMUtil;
import com.briretra.safe.utils.SharePreferenceUtil;

import java.util.Random;

public class BatteryAnimationActivity extends BaseActivity {

    @BindView(R.id.lav_animation)
    LottieAnimationView cleanAnimation;
    /**
     * Stays false until the countdown ends, and decides whether back and toolbar presses may
     * leave.
     */
    private boolean isFinish = false;
    CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_animation;
    }
    @Override
    protected void attachActivity() {

        showToolbarIcon();

        setToolbarTitle(getString(R.string.battery_opt_title));

        // Exceptions from clearing are printed and swallowed, so the countdown still starts.
        clear();

        isFinish = false;

        // nextInt(2) yields 0 or 1, so time is 4 or 5 and the countdown runs 4000 or 5000 ms.
        int time = new Random().nextInt(2) + 4;

        // The 1000 ms interval only paces onTick, which does nothing, so only onFinish matters.
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isFinish = true;
                cleanAnimation.clearAnimation();
                // isFinish is set before leaving, so any back press during the hand-off is no
                // longer blocked.
                intentToFinish();
            }
        };

        mCountDownTimer.start();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BatteryAnimationActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    //清理后台进程
    private void clear() {
        try {

            RAMUtil.killBackgroundProcesses(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onToolbarClick() {
        // While the countdown runs, a toolbar press shows the dialog instead of closing.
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

    /**
     * Cancelling the timer keeps onFinish from firing after destruction and launching the next
     * screen from a dead activity.
     */
    @Override
    protected void onDestroy() {
        dismissPersuadeDialog();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void intentToFinish() {

        // Records when this run finished under a preference key read elsewhere.
        SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());

        FinishAnimationActivity.start(this, StringFog.decrypt(""));

        finish();
    }
}
