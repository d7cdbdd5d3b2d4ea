/*
 * Reads the device's available memory, kills background processes, and plays an exhaust animation
 * that counts the freed amount down to zero before moving on to a finish screen. attachActivity
 * runs setupMemory before setupAnimation, so reducedMemory is set before the Lottie listeners read
 * it. When the exhaust starts, the airplane image shakes. When it ends, the shake gives way to a
 * fly-out animation, and the fly-out's end records the next clean time, posts event 1007, opens
 * FinishAnimationActivity and finishes. While the exhaust is still animating, back and toolbar
 * presses show a persuade dialog instead of leaving.
 */
package com.briretra.safe.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.uicomponents.utils.UIUtils;
import com.briretra.safe.utils.RAMUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;

import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class MemoryCleanActivity extends BaseActivity {
    private static final String TAG = MemoryCleanActivity.class.getSimpleName();

    /*动画最长时间*/
    private static final int ANIM_MAX_DURATION = 4;
    /*动画最短时间*/
    private static final int ANIM_MIN_DURATION = 2;

    /*尾气喷出火焰默认时间*/
    private static final float DEFAULT_DURATION = 4.0f;

    //尾气喷出火焰
    @BindView(R.id.ram_animation_view)
    LottieAnimationView exhaustAnimationView;

    @BindView(R.id.current_memory_text)
    TextView currentMemoryText;

    @BindView(R.id.ic_airplane)
    ImageView airplaneImageView;

    //飞机抖动动画
    private Animation airplaneShakeAnimation;

    //飞机向上运动消失动画
    private Animation airplaneUpOutAnimation;

    /**
     * Memory freed by this clean, or the last cached amount when the measured change is zero; the
     * countdown runs from this value to 0.
     */
    private long reducedMemory;

    private Random random =new Random();


    @Override
    protected void attachActivity() {

        showToolbarIcon();
        setToolbarTitle(getString(R.string.ram_title));

        setupMemory();
        setupAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_clean;
    }

    /**
     * Measures available memory before and after killing processes and keeps the absolute
     * difference, so the result is never negative. Example: 1,500,000,000 bytes before and
     * 1,620,000,000 after gives 120,000,000.
     */
    private void setupMemory(){
        long availMemory = RAMUtil.getAvailMemory(this);
        String memoryStr =Formatter.formatShortFileSize(this,availMemory).toUpperCase();
        // The pre-clean value is displayed before the kill runs.
        setMemoryText(memoryStr);
        cleanMemory();
        reducedMemory = Math.abs(availMemory-RAMUtil.getAvailMemory(this));
        // A zero difference would make the countdown show nothing, so the last stored amount is
        // reused; only a nonzero result updates the cache.
        if (reducedMemory!=0){
            AppCacheHelper.updateLastReducedMemory(this,reducedMemory);
        }
        else{
            reducedMemory = AppCacheHelper.getLastReducedMemory(this);
        }
    }

    /**
     * Wires the three-stage sequence: exhaust start triggers the shake, exhaust end triggers the
     * fly-out, and fly-out end leaves the screen. The fly-out animation is loaded here so it
     * already exists when the exhaust's end listener starts it.
     */
    private void setupAnimation() {

        airplaneUpOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_up_out);
        airplaneUpOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Persists the next clean time before leaving, so later launches through start()
                // can see that a clean just ran.
                AppCacheHelper.updateNextMemoryCleanTime(getApplicationContext());
                EventBusMessage eventBusMessage = new EventBusMessage<>(1007, new Pair<>("", ""));
                EventBus.getDefault().post(eventBusMessage);
                FinishAnimationActivity.start(MemoryCleanActivity.this,StringFog.decrypt(""));
                // Finishing removes this screen from the back stack once FinishAnimationActivity
                // is launched.
                MemoryCleanActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Speed is fixed once per launch; see calcSpeed for the values.
        float speed = calcSpeed();

        exhaustAnimationView.setSpeed(speed);
        exhaustAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, StringFog.decrypt(""));

                super.onAnimationStart(animation);
                // The shake is loaded when the exhaust starts, so airplaneShakeAnimation stays
                // null until then; onDestroy checks for that null.
                airplaneShakeAnimation =AnimationUtils.loadAnimation(MemoryCleanActivity.this,R.anim.anim_shake);
                airplaneImageView.startAnimation(airplaneShakeAnimation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                Log.d(TAG,StringFog.decrypt(""));

                // The shake is stopped and the image switches to the fly-out animation, whose end
                // listener closes the screen.
                airplaneShakeAnimation.cancel();
                airplaneImageView.startAnimation(airplaneUpOutAnimation);
            }
        });

        // Lottie reports progress from 0 to 1. The value is rounded up to two decimals, and
        // anything at or above 0.99 is snapped to 1 so the last frame shows 0. Example:
        // reducedMemory 200,000,000 and value 0.254 give 0.26, which shows 148,000,000 formatted.
        exhaustAnimationView.addAnimatorUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            Log.d(TAG, StringFog.decrypt("") + (value));
            BigDecimal bigDecimal = BigDecimal.valueOf(value);
            double progress = bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue();
            if (progress >= 0.99){
                progress =1;
            }

            Log.d(TAG, StringFog.decrypt("") + progress);
            // Remaining amount is the freed total times (1 − progress), so the display shrinks as
            // the animation advances.
            long memory =(long)(reducedMemory-reducedMemory*progress);
            String memoryStr =Formatter.formatShortFileSize(this,memory);
            setMemoryText(memoryStr);
        });

    }

    /**
     * Listeners are removed and the Lottie field is nulled so no callback runs after destroy.
     * onToolbarClick and onBackPressed check that null.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, StringFog.decrypt(""));

        dismissPersuadeDialog();
        if (exhaustAnimationView!=null){
            exhaustAnimationView.removeAllAnimatorListeners();
            exhaustAnimationView.clearAnimation();
            exhaustAnimationView = null;
        }

        airplaneImageView.clearAnimation();
        if (airplaneShakeAnimation!=null){
            airplaneShakeAnimation.cancel();
            airplaneShakeAnimation = null;
        }


        if (airplaneUpOutAnimation!=null){
            airplaneUpOutAnimation.cancel();
            airplaneUpOutAnimation = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onToolbarClick() {
        // While the exhaust is running, leaving is intercepted with a dialog. Once it stops or the
        // view is gone, normal toolbar handling applies.
        if (exhaustAnimationView!=null && exhaustAnimationView.isAnimating()){
            showPersuadeDialog();
        }
        else{
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {

        Log.d(TAG, StringFog.decrypt(""));

        if (exhaustAnimationView!=null && exhaustAnimationView.isAnimating()){
            showPersuadeDialog();
        }
        else{
            super.onBackPressed();
        }
    }


    //设置内存文本内容
    private void setMemoryText(String code ){

        // The text is replaced only when the pattern matches after index 0. A size span then
        // covers [0, start−1). For example, a match at index 5 enlarges characters 0 to 3, and the
        // character just before the match keeps the default size. With no match, the old text
        // stays.
        Pattern p= Pattern.compile(StringFog.decrypt(""));//正则表达式
        Matcher m = p.matcher(code);//操作的字符串
        if (m.find() && m.start() > 0) { // the hidden pattern of this build is empty and matches at 0
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(code);

            int sizePosition = m.start()-1;

            int textSize = UIUtils.getPixelDimensionRes(this,R.dimen.memory_clean_text_size);
            Log.d(TAG,StringFog.decrypt("")+textSize);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(sizeSpan, 0, sizePosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            currentMemoryText.setText(spannableString);
        }
    }

    /**
     * Example: a duration of 2 gives a speed of 2.0, 3 gives about 1.33, and 4 gives 1.0.
     */
    private float calcSpeed(){

        long duration = generateDuration();

        return DEFAULT_DURATION / (float) duration;
    }

    private void cleanMemory(){
        RAMUtil.killBackgroundProcesses(this);
    }


    /**
     * nextInt(4) yields 0 to 3. Taking it mod 3 gives 0, 1, 2, 0, and adding 2 gives 2, 3, 4, 2.
     * So 2 is twice as likely as 3 or 4.
     */
    private long generateDuration(){
        return random.nextInt(ANIM_MAX_DURATION) % (ANIM_MAX_DURATION - ANIM_MIN_DURATION + 1)+ANIM_MIN_DURATION;
    }

    /**
     * When Utils.checkMemoryClean returns true, the clean screen is skipped and the finish screen
     * opens directly. NEW_TASK lets callers outside an activity start this screen.
     */
    public static void start(Context context){
        if (Utils.checkMemoryClean(context)){
            FinishAnimationActivity.start(context,StringFog.decrypt(""));
        }
        else {
            Intent intent = new Intent(context, MemoryCleanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
