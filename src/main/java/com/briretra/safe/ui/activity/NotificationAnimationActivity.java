/*
 * Deletes every stored notification record through NotificationHelper, then lets a Lottie view
 * play for four or five seconds. When that time ends, it saves the current time in shared
 * preferences, opens CompleteActivity and closes itself. Until the countdown finishes, the back
 * key and the toolbar icon open a persuade dialog instead of leaving. After it finishes, both use
 * the base behaviour. onDestroy dismisses the dialog and cancels the timer, so onFinish cannot
 * start CompleteActivity after the screen has gone.
 */
package com.briretra.safe.ui.activity;

import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.db.NotificationHelper;
import com.briretra.safe.model.NotificationUIModel;
import com.briretra.safe.utils.SharePreferenceUtil;

import java.util.List;
import java.util.Random;

public class NotificationAnimationActivity extends BaseActivity {

    @BindView(R.id.lav_animation)
    LottieAnimationView cleanAnimation;

    CountDownTimer mCountDownTimer;
    NotificationHelper notificationHelper;
    /**
     * False while the countdown runs; only onFinish sets it to true, which switches back and
     * toolbar presses from the persuade dialog to a normal exit.
     */
    private boolean isFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_animation;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.notification_clean_title));
        notificationHelper = new NotificationHelper(this);
        // Runs on the main thread before the timer is created, so the records are gone before the
        // animation period starts.
        clear();
        isFinish = false;
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so the run lasts 4 or 5 seconds; for example 1 gives 5, a
        // 5000 ms timer with an unused tick every 1000 ms.
        int time = random.nextInt(2) + 4;
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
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
     * Queries all records and deletes each one by its package; a null or empty list deletes
     * nothing, and any exception is printed and swallowed so the animation still runs.
     */
    private void clear() {
        try {
            List<NotificationUIModel> list = notificationHelper.query();
            if (list != null && list.size() > 0) {
                for (NotificationUIModel notificationUIModel : list) {
                    notificationHelper.delete(notificationUIModel.getPkg());
                }
            }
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
        // Stores the moment this run completed, taken from System.currentTimeMillis, as a long
        // preference.
        SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
        CompleteActivity.start(this, StringFog.decrypt(""));
        // Finishing after starting CompleteActivity keeps this screen out of the back stack.
        finish();
    }
}
