/*
 * Shows the outcome of a wifi speed test. getIntentParams reads ping, download and upload from the
 * launching intent. It adds a random community delay to the ping to rate total delay, and sorts
 * the download rate into one of five video-quality levels shown as text, color and a progress-bar
 * index. Both speed-up buttons log a click, go through an interstitial ad and then open
 * SpeedUpActivity, closing this screen whether the ad closes or fails to show. The bound views
 * must exist before attachActivity runs, since every setter writes into them.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.views.button.RoundButton;
import com.briretra.safe.views.progress.RHorizontalProgressBar;

import java.text.DecimalFormat;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class WifiSpeedStateResultActivity extends BaseActivity {

    /**
     * Intent extra keys read as doubles by getIntentParams; a caller that omits one gets 0 for
     * that reading.
     */
    public static final String KEY_PING = StringFog.decrypt("");
    public static final String KEY_DOWNLOAD = StringFog.decrypt("");
    public static final String KEY_UPLOAD = StringFog.decrypt("");

    @BindView(R.id.wifi_speed_result_value)
    TextView wifiSpeedResultValue;
    @BindView(R.id.wifi_speed_result_title)
    TextView wifiSpeedResultTitle;
    @BindView(R.id.wifi_speed_result_content)
    TextView wifiSpeedResultContent;
    @BindView(R.id.wifi_speed_total_delay)
    TextView wifiSpeedTotalDelay;
    @BindView(R.id.tv_router_delay)
    TextView tvRouterDelay;
    @BindView(R.id.tv_community_delay)
    TextView tvCommunityDelay;
    @BindView(R.id.tv_total_delay)
    TextView tvTotalDelay;
    @BindView(R.id.wifi_speed_delay_container)
    LinearLayout wifiSpeedDelayContainer;
    @BindView(R.id.tv_video_speed_result_title)
    TextView tvVideoSpeedResultTitle;
    @BindView(R.id.iv_video_speed_icon)
    ImageView ivVideoSpeedIcon;
    @BindView(R.id.tv_video_speed_result_content)
    TextView tvVideoSpeedResultContent;
    @BindView(R.id.tv_video_speed_result_value)
    TextView tvVideoSpeedResultValue;
    @BindView(R.id.video_speed_container)
    LinearLayout videoSpeedContainer;
    @BindView(R.id.pb_video_speed_result)
    RHorizontalProgressBar pbVideoSpeedResult;
    @BindView(R.id.btn_game_delay_speed_up)
    RoundButton btnStartSpeedup;
    @BindView(R.id.rl_wifi_speed_ads)
    RelativeLayout rlWifiSpeedAds;
    @BindView(R.id.btn_video_delay_speed_up)
    RoundButton btnVideoDelaySpeedUp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_speed_result;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.wifi_speed));
        btnStartSpeedup.setChangeAlphaWhenPress(true);

        getIntentParams();

        setButtonAnim();
    }

    private void setButtonAnim() {
        // Scales each button between full size and 80% around its center, 500 ms per half-cycle,
        // reversing forever; both buttons get the same Animation instance.
        Animation flash = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        flash.setDuration(500);
        flash.setRepeatCount(Animation.INFINITE);
        flash.setRepeatMode(Animation.REVERSE);
        flash.setInterpolator(new LinearInterpolator());
        btnStartSpeedup.setAnimation(flash);
        btnVideoDelaySpeedUp.setAnimation(flash);
    }

    @OnClick(R.id.btn_game_delay_speed_up)
    void startGameSpeedUpActivity() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt("")
        );

        showAd();
    }

    @OnClick(R.id.btn_video_delay_speed_up)
    void startVideoSpeedUpActivity() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));

        showAd();
    }

    private void showAd() {
        // Both callbacks lead to the same navigation, so the user reaches the speed-up screen
        // whether or not an ad was displayed.
        FAdsInterstitial.show(this, StringFog.decrypt(""), new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                startSpeedUp();
            }

            @Override
            public void onInterstitialAdShowFailed(String errMsg) {
                startSpeedUp();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FAdsInterstitial.onDestroy();
    }

    private void startSpeedUp() {
        Intent intent = new Intent(this, SpeedUpActivity.class);

        intent.putExtra(StringFog.decrypt(""), StringFog.decrypt(""));
        startActivity(intent);
        // Finishing here keeps this result screen from reappearing when the user backs out of
        // SpeedUpActivity.
        finish();
    }

    private void getIntentParams() {
        Intent intent = getIntent();
        double download = intent.getDoubleExtra(KEY_DOWNLOAD, 0);
        double upload = intent.getDoubleExtra(KEY_UPLOAD, 0);
        double ping = intent.getDoubleExtra(KEY_PING, 0);
        // The ping is truncated toward zero for display, e.g. 42.9 becomes 42.
        tvRouterDelay.setText((int) ping + StringFog.decrypt(""));

        int communityDelay = generateCommunityDelay();
        tvCommunityDelay.setText(communityDelay + StringFog.decrypt(""));
        // Total delay is the truncated sum, e.g. ping 40.6 plus community 17 gives 57. With no
        // ping extra the total is 15 to 20.
        setDelayData((int) (ping + communityDelay));

        setDownloadData(download, upload);
    }

    private int generateCommunityDelay() {
        // nextInt(20) yields 0 to 19 and the modulo folds it to 0 to 5, so the result is 15 to 20;
        // e.g. 13 % 6 = 1 gives 16. Remainders 0 and 1 each come from four draws, 2 to 5 from
        // three.
        int num = (new Random().nextInt(20)) % 6;
        return 15 + num;
    }

    private void setDelayData(double delay) {
        String tip;
        // Bands on total delay are above 100, above 50, above 30, above 0, and otherwise the same
        // tip as the worst band; 57 takes the second band with red text.
        if (delay > 100) {
            // 明显延迟
            tip = getString(R.string.internet_significant_delay);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        } else if (delay > 50) {
            // 轻微延迟
            tip = getString(R.string.internet_little_delay);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        } else if (delay > 30){
            // 无明显延迟
            tip = getString(R.string.internet_no_noticeable_delay);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else if (delay > 0) {
            // 无延迟
            tip = getString(R.string.internet_no_delay);
        } else {
            // 测试失败后与最坏延迟一致
            tip = getString(R.string.internet_significant_delay);
        }

        // The band above 0 up to 30 and the fallback leave the text color unchanged, so it keeps
        // the layout's or an earlier call's color.
        wifiSpeedResultContent.setText(tip);

        // delay arrives as a whole number widened to double, so the concatenated text reads like
        // 57.0 before the suffix.
        tvTotalDelay.setText(delay + StringFog.decrypt(""));
        wifiSpeedTotalDelay.setText(getString(R.string.internet_total_game_delay) + delay + StringFog.decrypt(""));
    }

    private void setDownloadData(double download, double upload) {

        int level;
        String tip;

        // Thresholds are 2,097,152, 1,048,576 and 524,288 in the same unit as the download extra;
        // e.g. 1,500,000 is level 2. A rate of zero or below gives level -1.
        if (download > 2 * 1024 * 1024) {
            level = 3;
            tip = getString(R.string.wifi_state_video_blue_ray);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else if (download > 1024 * 1024) {
            level = 2;
            tip = getString(R.string.wifi_state_video_ultra_clear);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else if (download > 512 * 1024) {
            level = 1;
            tip = getString(R.string.wifi_state_video_hd);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else if (download > 0){
            level = 0;
            tip = getString(R.string.wifi_state_video_sd);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        } else {
            level = -1;
            // 测量失败
            tip = getString(R.string.video_speed_zero);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        }

        wifiSpeedResultValue.setText(formatFileSize(download));
        tvVideoSpeedResultValue.setText(getString(R.string.video_speed_result, formatFileSize(download), formatFileSize(upload)));

        // Stored as an int, dropping the fraction; a rate beyond the int range narrows to
        // Integer.MAX_VALUE.
        SharePreferenceUtil.put(this, StringFog.decrypt(""), (int) download);

        tvVideoSpeedResultContent.setText(tip);
        pbVideoSpeedResult.setCurIndex(level);
    }

    private String formatFileSize(double fileS) {
        // Each unit is the previous one divided by 1024, and the largest unit strictly above 1 is
        // chosen. For example, 1,500,000 gives 1.43 in the mb branch, while exactly 1,048,576
        // gives mb 1.0 and so is shown as 1024 in the kb branch.
        double kb = fileS / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;
        DecimalFormat df = new DecimalFormat(StringFog.decrypt(""));
        String result;
        if (tb > 1) {
            result = df.format(tb).concat(" ");
        } else if (gb > 1) {
            result = df.format(gb);
        } else if (mb > 1) {
            result = df.format(mb).concat(StringFog.decrypt(""));
        } else if (kb > 1) {
            result = df.format(kb).concat(StringFog.decrypt(""));
        } else {
            result = df.format(fileS);
        }
        return result;
    }


    public static void start(Context context) {

        Intent intent = new Intent(context, WifiSpeedStateResultActivity.class);
        // NEW_TASK allows starting from a non-activity context; no extras are added, so ping,
        // download and upload all read as 0 and the download shows level -1.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Posts event code 1051 with the pair (1, 1) before the default back handling finishes
        // this screen.
        EventBus.getDefault().post(new EventBusMessage<>(1051, new Pair<>(1, 1)));
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
