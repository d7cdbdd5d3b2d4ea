/*
 * Plays a cleaning screen. It reads a size total from the launching intent, starts clearing three
 * FileWaterMelon categories, and counts the shown size down for three seconds before handing off
 * to FinishAnimationActivity. The unit in the formatted size decides how much each timer tick
 * removes. Until the timer finishes, back and toolbar presses show a persuade dialog instead of
 * leaving. onDestroy stops the clearing, the animation and the timer.
 */
package com.briretra.safe.ui.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.utils.file.FileUtil;
import com.briretra.safe.utils.file.FileWaterMelon;

public class WaterMelonAnimationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watermelon_animation;
    }

    CountDownTimer mCountDownTimer;

    @BindView(R.id.animation_view)
    LottieAnimationView cleanAnimation;

    @BindView(R.id.total_size)
    TextView totalSize;
    /**
     * The remaining size shown on screen; each tick lowers it by sizeStep, and it never drops
     * below 0.
     */
    private long totalSizeLeft = 0;
    private long sizeStep = 0;
    /**
     * Cleared at start and set only in onFinish; it decides whether leaving is allowed.
     */
    private boolean isFinish = false;

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.water_melon_title));
        // A missing extra gives 0, so the display starts at zero.
        totalSizeLeft = getIntent().getLongExtra(StringFog.decrypt(""), 0);
        String size = FileUtil.formatFileSize(totalSizeLeft);
        totalSize.setText(size.replace(StringFog.decrypt(""), " "));
        // The unit is the second token of the formatted size; with no second token, the unit is
        // taken as empty.
        String measure = (size.split(StringFog.decrypt("")).length > 1 ? size.split(StringFog.decrypt(""))[1] : "");
        // The steps grow by factors of 1000, from 1 to 1000000000, across the four units. An
        // unmatched unit leaves sizeStep at 0, so the number holds until onFinish shows zero.
        if (measure.equals(StringFog.decrypt(""))) {
            sizeStep = 1;
        } else if (measure.equals(StringFog.decrypt(""))) {
            sizeStep = 1000;
        } else if (measure.equals(StringFog.decrypt(""))) {
            sizeStep = 1000000;
        } else if (measure.equals(StringFog.decrypt(""))) {
            sizeStep = 1000000000;
        }
        // The countdown runs on its own clock, not on the clearing callbacks.
        clear();
        isFinish = false;
        // Runs for 3000 ms with a 1 ms interval. For example, with sizeStep 1000 each tick removes
        // 1000 from the shown total.
        mCountDownTimer = new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                totalSizeLeft = totalSizeLeft - sizeStep;
                if (totalSizeLeft < 0) {
                    totalSizeLeft = 0;
                }
                totalSize.setText(FileUtil.formatFileSize(totalSizeLeft).replace(StringFog.decrypt(""), " "));
            }

            @Override
            public void onFinish() {
                isFinish = true;
                cleanAnimation.clearAnimation();
                // Forces the display to zero, whatever the countdown reached, and then moves on.
                totalSize.setText(FileUtil.formatFileSize(0).replace(StringFog.decrypt(""), " "));
                intentToFinish();
            }
        }.start();
    }

    private void clear() {
        FileWaterMelon.clearFolder(FileWaterMelon.EVENT_RUBBISH, new FileWaterMelon.CallBack() {
            @Override
            public void result(long... values) {

            }
        });
        FileWaterMelon.clearFolder(FileWaterMelon.EVENT_VIDEO_CACHE, new FileWaterMelon.CallBack() {
            @Override
            public void result(long... values) {

            }
        });
        FileWaterMelon.clearFolder(FileWaterMelon.EVENT_VIDEO_FILE, new FileWaterMelon.CallBack() {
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
        // Leaving before onFinish is intercepted by the persuade dialog.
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
        FileWaterMelon.stop();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
        // Cancelling the timer keeps onFinish from launching the next screen after this one is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void intentToFinish() {
        // finish follows the launch, so pressing back on the next screen does not return here.
        FinishAnimationActivity.start(this, StringFog.decrypt(""));
        this.finish();
    }

}
