/*
 * Shows the result screen after a cleaning or speed-up task ends: a header with a figure for what
 * was done, and a card suggesting the next task to run. onCreate binds the views, lets the layout
 * draw under a transparent status bar, and then reads the finish type and time flag from the
 * launching Intent. setTitle picks the header and the card for that type, and initAds starts a
 * banner and a full-screen video ad that chains into a regular interstitial. The card's target is
 * kept in aClass as a simple class name, which contentBtn maps back to an activity to start. The
 * static start helpers are the only code here that writes the Intent extras.
 */
package com.briretra.safe.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.custom.permission.utils.PermissionUtil;
import com.library.ads.FAdsBanner;
import com.library.ads.FAdsBannerSize;
import com.library.ads.FAdsFullVideoInterstitial;
import com.library.ads.FAdsFullVideoInterstitialListener;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.library.ads.FAdsNative;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.model.CompleteRandomModel;
import com.briretra.safe.ui.activity.im.WXScanActivity;
import com.briretra.safe.uicomponents.utils.UIUtils;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CompleteActivity extends AppCompatActivity {
    /**
     * FINISH_TYPE, TIME_READY and CLEAN_NUM are Intent extra keys. The EVENT_TYPE_ values are
     * compared with equals in setTitle, so a caller must pass one of these exact constants for any
     * header or card to be filled.
     */
    public static final String FINISH_TYPE = StringFog.decrypt("");
    public static final String TIME_READY = StringFog.decrypt("");
    public static final String CLEAN_NUM = StringFog.decrypt("");
    public static final String EVENT_TYPE_JUNK = StringFog.decrypt("");
    public static final String EVENT_TYPE_SPEED = StringFog.decrypt("");
    public static final String EVENT_TYPE_CLEAN = StringFog.decrypt("");
    public static final String EVENT_TYPE_CPU = StringFog.decrypt("");
    public static final String EVENT_TYPE_VIRUS = StringFog.decrypt("");
    public static final String EVENT_TYPE_WIFI_SPEED = StringFog.decrypt("");
    public static final String EVENT_TYPE_GAME_SPEED = StringFog.decrypt("");
    public static final String EVENT_TYPE_NOTIFICATION = StringFog.decrypt("");
    public static final String EVENT_TYPE_BATTERY = StringFog.decrypt("");
    public static final String EVENT_TYPE_KS = StringFog.decrypt("");
    public static final String EVENT_TYPE_TIKTOK = StringFog.decrypt("");
    public static final String EVENT_TYPE_WATER_MELON = StringFog.decrypt("");
    private static final String TAG = CompleteActivity.class.getSimpleName();
    @BindView(R.id.topIcon)
    AppCompatImageView topIcon;
    @BindView(R.id.topTitle)
    AppCompatTextView topTitle;
    @BindView(R.id.topContent)
    AppCompatTextView topContent;
    @BindView(R.id.contentIcon)
    AppCompatImageView contentIcon;
    @BindView(R.id.contentTitle)
    AppCompatTextView contentTitle;
    @BindView(R.id.contentText)
    AppCompatTextView contentText;
    @BindView(R.id.adsLayout)
    RelativeLayout adsLayout;
    @BindView(R.id.parentTitle)
    AppCompatTextView parentTitle;
    @BindView(R.id.againWifiLayout)
    LinearLayout againWifiLayout;
    private FAdsNative fAdsNative;
    /**
     * Simple class name of the activity the content card leads to. setTitle or randomNext sets it.
     * It stays null when the type is empty or matches no branch, and contentBtn then does nothing.
     */
    private String aClass;
    /**
     * Kept as a field so onDestroy can release the banner it created.
     */
    private FAdsBanner fAdsBanner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        // Binding has to come before initView and initData, because setTitle writes straight into
        // the bound views and would hit null fields otherwise.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The fullscreen and stable layout flags let the content extend behind the status bar with
        // steady insets. On API 21 and later the bar is also made transparent, so the header shows
        // through it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initData() {
        String mResultType = getIntent().getStringExtra(FINISH_TYPE);
        // Defaults to true, so launches through start(Context, String) or either startWithFinish
        // never trigger the "have finish" title that replaces the header in setTitle.
        boolean mTimeReady = getIntent().getBooleanExtra(TIME_READY, true);
        setTitle(mResultType, mTimeReady);
        initAds(mResultType);
    }

    private void showAdsBanner(String mResultType) {
        fAdsBanner = new FAdsBanner();
        // The banner is placed inside adsLayout at wrap-content size, and the result type passed
        // in plays no part in the call.
        fAdsBanner.show(this, StringFog.decrypt(""), FAdsBannerSize.WRAP_CONTENT, adsLayout, null, null);
    }

    private void initAds(String mResultType) {
        showAdsBanner(mResultType);
        showInterstitialVideo(mResultType);
    }

    private void showInterstitialVideo(String mResultType) {
        // Both the closed and the show-failed callbacks lead to showInterstitialAdAgain. A regular
        // interstitial is therefore attempted after the video ad whether or not the video actually
        // appeared.
        FAdsFullVideoInterstitial.show(this, StringFog.decrypt(""), new FAdsFullVideoInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                showInterstitialAdAgain(mResultType);
            }

            @Override
            public void onInterstitialAdShowFailed(String message) {
                showInterstitialAdAgain(mResultType);
            }
        });
    }

    /**
     * 展示插屏广告
     */
    private void showInterstitialAdAgain(String type) {
        // Both callbacks are empty, so nothing further is chained after this second ad.
        FAdsInterstitial.show(this, StringFog.decrypt(""), new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
            }

            @Override
            public void onInterstitialAdShowFailed(String message) {
            }
        });
    }

    @OnClick(R.id.backImg)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Posts event code 1050 carrying Pair(1, 1) on the default EventBus before the screen
        // closes. The back image reaches this through back(), but againWifi and contentBtn close
        // with finish() and post nothing.
        EventBus.getDefault().post(new EventBusMessage<>(1050, new Pair<Integer, Integer>(1, 1)));
        super.onBackPressed();
    }

    /**
     * wifi
     */
    @OnClick(R.id.againWifiLayout)
    void againWifi() {
        // Starts a fresh wifi speed scan and closes this screen, so backing out of the scanner
        // does not return here.
        WifiSpeedScannerActivity.start(this);
        finish();
    }

    @OnClick(R.id.contentBtn)
    void contentBtn() {
        // Empty when setTitle matched no type, so the button does nothing in that case.
        if (TextUtils.isEmpty(aClass)) {
            return;
        }
        try {
            // Each branch compares aClass with a simple class name. A name coming from randomNext
            // must equal one of these to navigate. If none matches, nothing starts, but the screen
            // still finishes below unless the name is WXScanActivity's.
            if (CPUCoolActivity.class.getSimpleName().equals(aClass)) {//CPU
                CPUCoolActivity.start(this);
            } else if (WXScanActivity.class.getSimpleName().equals(aClass)) {//微信
                WXScanActivity.start(this);
            } else if (MemoryCleanActivity.class.getSimpleName().equals(aClass)) {//内存
                MemoryCleanActivity.start(this);
            } else if (BatteryOptimizationActivity.class.getSimpleName().equals(aClass)) {//电池
                BatteryOptimizationActivity.start(this);
            } else if (VirusScanningActivity.class.getSimpleName().equals(aClass)) {//病毒
                VirusScanningActivity.start(this);
            } else if (NotificationActivity.class.getSimpleName().equals(aClass)) {//通知
                NotificationActivity.start(this);
            } else if (RubbishActivity.class.getSimpleName().equals(aClass)) {//垃圾
                // Records the click event before the RubbishActivity screen starts.
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                RubbishActivity.start(this);
            } else if (GameBoosterActivity.class.getSimpleName().equals(aClass)) {//游戏加速
                GameBoosterActivity.start(this);
            } else if (WifiSpeedScannerActivity.class.getSimpleName().equals(aClass)) {//wifi
                WifiSpeedScannerActivity.start(this);
            } else if (ResidueCleanActivity.class.getSimpleName().equals(aClass)) {//残余垃圾
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                ResidueCleanActivity.start(this);
            }
            // Only the WXScanActivity target keeps this screen open beneath the new one. Every
            // other value, including one that matched no branch, closes it.
            if (!WXScanActivity.class.getSimpleName().equals(aClass)) {
                finish();
            }
        } catch (Exception e) {
            // If a start call throws, finish() is skipped and this screen stays open; the
            // exception is only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because this activity never creates a native ad itself.
        if (fAdsNative != null) {
            fAdsNative.onDestroy();
        }
        if (fAdsBanner != null) {
            fAdsBanner.onDestroy();
        }
        // Called on every destroy through the static method, whether or not an interstitial was
        // shown.
        FAdsInterstitial.onDestroy();
    }

    /**
     * 跳转Activity
     */
    public static void start(Context context, String type) {
        // FLAG_ACTIVITY_NEW_TASK lets this be called from a non-Activity Context. TIME_READY is
        // not written, so it reads as true.
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(FINISH_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转Activity
     */
    public static void start(Context context, String type, boolean timeReady) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(FINISH_TYPE, type);
        // The only helper that writes TIME_READY. Passing false makes setTitle replace the header
        // title with the "have finish" text.
        intent.putExtra(TIME_READY, timeReady);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转Activity
     */
    public static void startWithFinish(Activity context, String type) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(FINISH_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Finishes the caller right after launching, so back from the result screen skips the
        // screen that ran the task.
        context.finish();
    }

    /**
     * 跳转Activity
     */
    public static void startWithFinish(Activity context, int cleanNum) {
        Intent intent = new Intent(context, CompleteActivity.class);
        // CLEAN_NUM is read only by the EVENT_TYPE_CLEAN branch of setTitle, which is why the type
        // is fixed here.
        intent.putExtra(CLEAN_NUM, cleanNum);
        intent.putExtra(FINISH_TYPE, EVENT_TYPE_CLEAN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Each branch fills parentTitle, topContent, topIcon and topTitle, then picks the card. If a
     * Utils check for a related feature returns true, randomNext tries a random suggestion. If the
     * check is false or randomNext returns null, a fixed fallback card and aClass are set. An
     * empty type returns before anything is filled, but an unmatched type still reaches the
     * mTimeReady override at the end.
     */
    private void setTitle(String type, boolean mTimeReady) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (EVENT_TYPE_JUNK.equals(type)) {//缓存垃圾
            // The stored value is cast to Long with 0L as the default. A value stored under this
            // key as another type would make the cast throw.
            long size = (Long) SharePreferenceUtil.get(this, StringFog.decrypt(""), 0L);
            String clearJunks = FileUtil.formatFileSize(size);
            parentTitle.setText(getString(R.string.cache_title));
            topContent.setText(getString(R.string.complete_rubbish_clean_content));
            topIcon.setImageResource(R.drawable.complete_top_clean);

            // The formatted size is split once for the figure and once for the unit. The unit is
            // replaced by an empty string when the split yields one piece. The figure is bolded at
            // offset 0, so the complete_ram_title text must begin with it for the span to cover
            // the number.
            fontBold(topTitle, getString(R.string.complete_ram_title, clearJunks.split(StringFog.decrypt("")) [0] , (clearJunks.split(StringFog.decrypt("")).length > 1 ? clearJunks.split(StringFog.decrypt(""))[1] : "")), 0, clearJunks.split(StringFog.decrypt("")) [0] , 44);

            // On API 23 and later, the overlay permission decides the card: WXScanActivity when it
            // is granted, ResidueCleanActivity when it is not. Below API 23 the card is always
            // WXScanActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtil.isOverlayEnable(CompleteActivity.this)) {
                    contentIcon.setImageResource(R.drawable.ic_complete_wx_clean);
                    contentTitle.setText(getString(R.string.wechat_title));
                    contentText.setText(getString(R.string.complete_wx_text));
                    aClass = WXScanActivity.class.getSimpleName();
                } else {
                    contentIcon.setImageResource(R.drawable.icon_clean_cache);
                    contentTitle.setText(getString(R.string.clean_cache_title));
                    contentText.setText(getString(R.string.complete_clean_content_text));
                    aClass = ResidueCleanActivity.class.getSimpleName();
                }
            } else {
                contentIcon.setImageResource(R.drawable.ic_complete_wx_clean);
                contentTitle.setText(getString(R.string.wechat_title));
                contentText.setText(getString(R.string.complete_wx_text));
                aClass = WXScanActivity.class.getSimpleName();
            }
        } else if (EVENT_TYPE_CLEAN.equals(type)) {//残余垃圾清理
            parentTitle.setText(getString(R.string.clean_cache_title));
            topContent.setText(getString(R.string.complete_phone_residueclean_content));
            topIcon.setImageResource(R.drawable.icon_clean_top);
            // Defaults to 0, since only startWithFinish(Activity, int) writes this extra.
            int cleanNum = getIntent().getIntExtra(CLEAN_NUM, 0);

            fontBold(topTitle, getString(R.string.complete_clean_cache_title, cleanNum), 0, String.valueOf(cleanNum),
                    38);

            boolean checkVirus = Utils.checkVirus(CompleteActivity.this);
            CompleteRandomModel randomModels = null;
            if (checkVirus) {
                randomModels = randomNext();
            }
            // A non-null model means randomNext has already filled the card and aClass, so only
            // the fallback remains to be handled.
            if (checkVirus && randomModels != null) {
                // randomNext() has shown its suggestion
            } else {
                contentIcon.setImageResource(R.drawable.ic_complete_virus);
                contentTitle.setText(getString(R.string.virus_title));
                contentText.setText(getString(R.string.complete_virus_content_text));
                aClass = VirusScanningActivity.class.getSimpleName();
            }
        } else if (EVENT_TYPE_CPU.equals(type)) {//CPU
            parentTitle.setText(getString(R.string.cpu_title));
            topContent.setText(getString(R.string.complete_cpu_cool_content));
            topIcon.setImageResource(R.drawable.complete_top_cpu_cool);
            // Yields a value between 2.0 and 5.0 with one decimal place, such as 3.4. The whole
            // formatted string is passed as the span text, so the entire title is enlarged and
            // bolded.
            float cpuNum1 = createRandomNum(2, 5).floatValue();

            fontBold(topTitle, getString(R.string.complete_temperature_title, String.valueOf(cpuNum1)), 0,
                    getString(R.string.complete_temperature_title, String.valueOf(cpuNum1)), 44);

            boolean checkNotification = Utils.checkNotification(CompleteActivity.this);
            CompleteRandomModel notificationRandomModels = null;
            if (checkNotification) {
                notificationRandomModels = randomNext();
            }
            if (checkNotification && notificationRandomModels != null) {
                // randomNext() has shown its suggestion
            } else {
                contentIcon.setImageResource(R.drawable.ic_complete_notification_clean);
                contentTitle.setText(getString(R.string.notification_clean_title));
                contentText.setText(getString(R.string.complete_notification_clean_text));
                aClass = NotificationActivity.class.getSimpleName();
            }
        } else if (EVENT_TYPE_SPEED.equals(type)) {//速度
            parentTitle.setText(getString(R.string.ram_title));
            topContent.setText(getString(R.string.complete_phone_acceleration_content));
            topIcon.setImageResource(R.drawable.complete_top_phone_acceleration);
            // nextInt(10) + 5 gives 5 to 14. The span starts at offset 3 and covers the number's
            // length, so for 12 it covers characters 3 and 4. The format string must place the
            // number at index 3.
            int speedNum = new Random().nextInt(10) + 5;

            fontBold(topTitle, getString(R.string.complete_phone_acceleration_title, speedNum), 3,
                    String.valueOf(speedNum), 38);

            boolean checkVirus1 = Utils.checkVirus(CompleteActivity.this);
            CompleteRandomModel randomModels1 = null;
            if (checkVirus1) {
                randomModels1 = randomNext();
            }
            if (checkVirus1 && randomModels1 != null) {
                // randomNext() has shown its suggestion
            } else {
                contentIcon.setImageResource(R.drawable.ic_complete_virus);
                contentTitle.setText(getString(R.string.virus_title));
                contentText.setText(getString(R.string.complete_virus_content_text));
                aClass = VirusScanningActivity.class.getSimpleName();
            }
        } else if (EVENT_TYPE_BATTERY.equals(type)) {//电池
            // nextInt(20) + 10 gives a value from 10 to 29, and the whole title string is enlarged
            // and bolded.
            int batteryNum = new Random().nextInt(20) + 10;
            parentTitle.setText(getString(R.string.battery_opt_title));
            topContent.setText(getString(R.string.complete_battery_opt_content));
            topIcon.setImageResource(R.drawable.complete_top_battery_opt);

            fontBold(topTitle, getString(R.string.complete_battery_opt_title, batteryNum), 0,
                    getString(R.string.complete_battery_opt_title, batteryNum), 32);

            boolean checkMemoryClean = Utils.checkMemoryClean(CompleteActivity.this);
            CompleteRandomModel randomModels2 = null;
            if (checkMemoryClean) {
                randomModels2 = randomNext();
            }
            if (checkMemoryClean && randomModels2 != null) {
                // randomNext() has shown its suggestion
            } else {
                contentIcon.setImageResource(R.drawable.ic_complete_memory_clean);
                contentTitle.setText(getString(R.string.ram_title));
                contentText.setText(getString(R.string.complete_battery_opt_text));
                aClass = MemoryCleanActivity.class.getSimpleName();
            }
        } else if (EVENT_TYPE_NOTIFICATION.equals(type)) {//通知
            // Read as a String with a default supplied by the decrypted literal. A value stored
            // under this key as another type would make the cast throw.
            String cleanNum1 = (String) SharePreferenceUtil.get(this, StringFog.decrypt(""), StringFog.decrypt(""));
            parentTitle.setText(getString(R.string.notification_clean_title));
            topContent.setText(getString(R.string.complete_notification_clean_content));
            topIcon.setImageResource(R.drawable.complete_top_clean);

            fontBold(topTitle, getString(R.string.complete_notification_clean_title, cleanNum1), 0,
                    getString(R.string.complete_notification_clean_title, cleanNum1), 32);

            boolean checkBatteryOpt = Utils.checkBatteryOpt(CompleteActivity.this);
            CompleteRandomModel randomModels3 = null;
            if (checkBatteryOpt) {
                randomModels3 = randomNext();
            }
            if (checkBatteryOpt && randomModels3 != null) {
                // randomNext() has shown its suggestion
            } else {
                contentIcon.setImageResource(R.drawable.ic_complete_battery_opt);
                contentTitle.setText(getString(R.string.battery_opt_title));
                contentText.setText(getString(R.string.complete_battery_opt_text));
                aClass = BatteryOptimizationActivity.class.getSimpleName();
            }
        } else if (EVENT_TYPE_VIRUS.equals(type)) {//病毒
            parentTitle.setText(getString(R.string.virus_title));
            topContent.setText(getString(R.string.complete_virus_content_content));
            topIcon.setImageResource(R.drawable.complete_top_virus);

            fontBold(topTitle, getString(R.string.complete_virus_content_title), 0,
                    getString(R.string.complete_virus_content_title), 32);

            boolean checkRubbish = Utils.checkRubbish(CompleteActivity.this);
            CompleteRandomModel randomModels4 = null;
            if (checkRubbish) {
                randomModels4 = randomNext();
            }
            if (checkRubbish && randomModels4 != null) {
                // randomNext() has shown its suggestion
            } else {
                contentIcon.setImageResource(R.drawable.ic_complete_rubbish_clean);
                contentTitle.setText(getString(R.string.cache_title));
                contentText.setText(getString(R.string.complete_rubbish_clean_text));
                aClass = RubbishActivity.class.getSimpleName();
            }
        } else if (EVENT_TYPE_KS.equals(type)//快手
                || EVENT_TYPE_TIKTOK.equals(type)//抖音
                || EVENT_TYPE_WATER_MELON.equals(type)) {//西瓜
            // TIKTOK and WATER_MELON get their own title and icon, and any other type reaching
            // this branch (KS) gets the ks ones.
            String title = EVENT_TYPE_TIKTOK.equals(type) ? getString(R.string.tiktok_title) : EVENT_TYPE_WATER_MELON.equals(type) ? getString(R.string.water_melon_title) : getString(R.string.ks_title);
            parentTitle.setText(title);
            topContent.setText(getString(R.string.complete_video_clean_content));
            int img = EVENT_TYPE_TIKTOK.equals(type) ? R.drawable.complete_top_tiktok : EVENT_TYPE_WATER_MELON.equals(type) ? R.drawable.complete_top_water_melon : R.drawable.complete_top_ks;
            topIcon.setImageResource(img);
            long size1 = (Long) SharePreferenceUtil.get(this, StringFog.decrypt(""), 0L);
            String clearJunks1 = FileUtil.formatFileSize(size1);

            // The displayed text swaps the size's separator for a space, while the bold span
            // covers the first split piece from offset 0.
            fontBold(topTitle, clearJunks1.replace(StringFog.decrypt(""), " "), 0, clearJunks1.split(StringFog.decrypt("")) [0], 44);

            boolean checkCpuCool1 = Utils.checkCpuCool(CompleteActivity.this);
            CompleteRandomModel randomModels5 = null;
            if (checkCpuCool1) {
                randomModels5 = randomNext();
            }
            if (checkCpuCool1 && randomModels5 != null) {
                // randomNext() has shown its suggestion
            } else {
                contentIcon.setImageResource(R.drawable.ic_complete_cpu_cool);
                contentTitle.setText(getString(R.string.cpu_title));
                contentText.setText(getString(R.string.complete_cpu_cool_text));
                aClass = CPUCoolActivity.class.getSimpleName();
            }
        }

        // Runs after the type branches and overwrites whatever topTitle they set, bolding the
        // whole "have finish" text at 32sp. The card chosen above is kept.
        if (!mTimeReady) {
            fontBold(topTitle, getString(R.string.complete_have_finish), 0, getString(R.string.complete_have_finish), 32);
        }
    }

    /**
     * Draws nextFloat in [0, 1), scales it by 10 and redraws until the result lies within
     * [random_min, random_max]. It then cuts the decimal string one digit after the point, so
     * 0.3471 becomes 3.471 and then "3.4". For the range 2 to 5, each draw lands in range about
     * 30% of the time. The loop only ends once a draw lands in range.
     */
    private BigDecimal createRandomNum(float random_min, float random_max) {
        Random random = new Random();
        float df = random.nextFloat();
        while (true) {
            float number = df * 10;
            if (number >= random_min && number <= random_max) {
                String s = String.valueOf(number);
                int i = s.indexOf('.');
                s = s.substring(0, i + 2);
                return new BigDecimal(s);
            } else {
                df = random.nextFloat();
            }
        }
    }

    private CompleteRandomModel randomNext() {
        // The model may be null. In that case nothing on screen changes and the caller falls back
        // to its fixed card.
        CompleteRandomModel randomModels = Utils.randomNextFeatures(CompleteActivity.this);
        if (randomModels != null) {
            contentIcon.setImageResource(randomModels.getRes());
            contentTitle.setText(getString(randomModels.getTitle()));
            contentText.setText(getString(randomModels.getContent()));
            aClass = randomModels.getGoPager();
        }
        return randomModels;
    }

    /**
     * Applies an absolute size (sp converted to px) and bold to the range [i, i +
     * number.length()), for example i = 0 with number "12" on "12 GB" covers "12". If the range
     * runs past the text, setSpan throws. LinkMovementMethod is set on the view before the text.
     */
    private void fontBold(TextView sizeTitle, String clearJunks, int i, String number, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(clearJunks);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(UIUtils.sp2px(CompleteActivity.this, size));//字体大小
        builder.setSpan(sizeSpan, i, i + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan style = new StyleSpan(Typeface.BOLD);//bold 粗体
        builder.setSpan(style, i, i + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sizeTitle.setMovementMethod(LinkMovementMethod.getInstance());
        sizeTitle.setText(builder);
    }

    /**
     * 随机生成百分比增长值
     *
     * @param min 随机数最小值
     * @param max 随机数最大
     * @return 随机数
     */
    private int generatePercentageIncrease(int min, int max) {
        // nextInt(max) gives 0 to max−1, the modulo folds that into 0 to max−min, and adding min
        // shifts the result up. With min 5 and max 10: 0–9 % 6 gives 0–5, then 5–10. max must be
        // positive or nextInt throws.
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * Divides by 1024 step by step and formats the largest unit whose value exceeds 1.0. For
     * example 3,145,728 bytes gives mb = 3.0 and takes the MB branch. Because the comparison is
     * strict, exactly 1024 bytes gives kb = 1.0 and falls through to the raw byte count.
     */
    private String formatFileSize(double size) {
        double kb = size / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;
        DecimalFormat format = new DecimalFormat(StringFog.decrypt(""));
        String result;
        if (tb > 1.0) {
            result = format.format(tb).concat(" ");
        } else if (gb > 1.0) {
            result = format.format(gb);
        } else if (mb > 1.0) {
            result = format.format(mb).concat(StringFog.decrypt(""));
        } else if (kb > 1.0) {
            result = format.format(kb).concat(StringFog.decrypt(""));
        } else {
            result = format.format(size);
        }
        return result;
    }
}
