/*
 * Clears the three file groups and shows an animation for a random 4 or 5 seconds, then opens
 * FinishAnimationActivity. attachActivity calls clear and starts a CountDownTimer. The timer's
 * onFinish sets isFinish and moves on; until then, back and toolbar presses show the persuade
 * dialog. onDestroy stops FileTikTok and cancels the timer, so onFinish cannot launch the next
 * screen after this one is destroyed.
 */
package com.briretra.safe.ui.activity;

import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.utils.file.FileTikTok;

import java.util.Random;

public class TikTokAnimationActivity extends BaseActivity {
    @BindView(R.id.animation_view)
    LottieAnimationView cleanAnimation;
    CountDownTimer mCountDownTimer;

    /**
     * Set only by the timer's onFinish; while false, the screen cannot be left.
     */
    private boolean isFinish = false;

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.tiktok_title));

        clear();

        isFinish = false;

        // nextInt(2) gives 0 or 1, so time is 4 or 5 and the timer runs for 4000 or 5000 ms.
        int time = new Random().nextInt(2) + 4;        //4~5秒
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

    private void clear() {
        // The callbacks are empty. The next screen opens on the timer, no matter when clearing
        // ends.
        FileTikTok.clearFolder(FileTikTok.EVENT_RUBBISH, new FileTikTok.CallBack() {
            @Override
            public void result(long... sizes) {

            }
        });
        FileTikTok.clearFolder(FileTikTok.EVENT_VIDEO_CACHE, new FileTikTok.CallBack() {
            @Override
            public void result(long... sizes) {

            }
        });
        FileTikTok.clearFolder(FileTikTok.EVENT_VIDEO_FILE, new FileTikTok.CallBack() {
            @Override
            public void result(long... sizes) {

            }
        });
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
        FileTikTok.stop();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void intentToFinish() {
        // Finishing here keeps back from the next screen from returning to this one.
        FinishAnimationActivity.start(TikTokAnimationActivity.this, StringFog.decrypt(""));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok_clean;
    }
}
