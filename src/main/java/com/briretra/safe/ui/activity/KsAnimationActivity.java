/*
 * Starts deleting the three FileKs groups with no-op callbacks and runs a 4–5 second countdown
 * that alone decides when to move on to FinishAnimationActivity. isFinish blocks back and toolbar
 * exits with the persuade dialog until the countdown ends. onDestroy stops FileKs, the animation
 * and the timer.
 */
package com.briretra.safe.ui.activity;

import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.utils.file.FileKs;

import java.util.Random;

public class KsAnimationActivity extends BaseActivity {

    CountDownTimer mCountDownTimer;

    @BindView(R.id.animation_view)
    LottieAnimationView cleanAnimation;

    /**
     * Becomes true only in the timer's onFinish, which gates back and toolbar handling.
     */
    private  boolean isFinish=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ks_animation;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.ks_title));
        // nextInt(2) yields 0 or 1, so the timer runs 4000 or 5000 ms.
        int extraSeconds = new Random().nextInt(2);

        // Deletion starts before the timer, and its callbacks are empty, so the screen advances on
        // time whether or not deletion has finished.
        clear();
        isFinish=false;
        // The one-second tick interval does nothing, since onTick is empty.
        mCountDownTimer = new CountDownTimer(1000 * (extraSeconds + 4), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Set before navigating so a back press during the handoff is no longer
                // intercepted.
                isFinish=true;
                cleanAnimation.clearAnimation();
                intentToFinish();
            }
        }.start();
    }

    private void clear() {
        FileKs.clearFolder(FileKs.EVENT_RUBBISH, new FileKs.CallBack() {

            @Override
            public void result(long... values) {
            }
        });

        FileKs.clearFolder(FileKs.EVENT_VIDEO_CACHE, new FileKs.CallBack() {
            @Override
            public void result(long... values) {
            }
        });

        FileKs.clearFolder(FileKs.EVENT_VIDEO_FILE, new FileKs.CallBack() {
            @Override
            public void result(long... values) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onToolbarClick() {
        if(!isFinish){
            showPersuadeDialog();
            return;
        }
        super.onToolbarClick();
    }

    @Override
    public void onBackPressed() {
        if(!isFinish){
            showPersuadeDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        dismissPersuadeDialog();
        // Stops any FileKs work still running when the screen is destroyed.
        FileKs.stop();

        if (cleanAnimation != null){
            cleanAnimation.clearAnimation();
        }

        // Cancelling keeps onFinish from starting FinishAnimationActivity after this screen is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void intentToFinish() {
        FinishAnimationActivity.start(this, StringFog.decrypt(""));
        // Finishing removes this screen so back from the finish screen does not return to it.
        finish();
    }

}
