/*
 * Shows battery level, temperature, charging state and health, read from a broadcast that the
 * screen listens for only while it exists: attachActivity registers the receiver and onDestroy
 * unregisters it. Each matching broadcast runs setLevel, setTemperature, setStatus and setHealth
 * in that order, and an exception in any of them silently drops the rest of that update. The
 * static broadcastCount is shared by every instance and reset to 1 on each attach, so the random
 * description text is written only once per attach while the level and water view keep updating.
 */
package com.briretra.safe.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.views.progress.WaterView;

import java.math.BigDecimal;
import java.util.Random;

/**
 * 电池优化界面
 */
public class BatteryOptimizationActivity extends BaseActivity {
    @BindView(R.id.wv_battery)
    WaterView mWaterView;
    @BindView(R.id.iv_battery_icon)
    ImageView batteryIcon;
    @BindView(R.id.tv_battery_num)
    TextView batteryNum;
    @BindView(R.id.tv_battery_des)
    TextView batteryDes;
    @BindView(R.id.tv_health)
    TextView batteryHealth;
    @BindView(R.id.tv_status)
    TextView batteryStatus;
    @BindView(R.id.tv_temperature)
    TextView batteryTemperature;

    /**
     * Static, so it is shared across instances; -1 only until the first attach sets it to 1.
     */
    private static int broadcastCount = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_opt;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.battery_opt_title));
        // Resetting to 1 lets setLevel write the description once for this new screen even if an
        // earlier instance had raised the count.
        broadcastCount = 1;
        registerReceiver(mBroadcastReceiver, new IntentFilter(StringFog.decrypt("")));
    }

    /**
     * Extras are read only when the action equals the decrypted name that was also used for the
     * filter.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (StringFog.decrypt("").equals(action)) {
                // The catch covers errors such as a zero scale in setLevel or a color string
                // Color.parseColor rejects, and later setters are skipped for that broadcast.
                try {
                    setLevel(intent);
                    setTemperature(intent);
                    setStatus(intent);
                    setHealth(intent);
                } catch (Exception ignored) {

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in attachActivity; unregistering a receiver that was never
        // registered makes Android throw.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Goes straight to CompleteActivity when Utils.checkBatteryOpt reports true, otherwise opens
     * this screen; the new-task flag lets a non-activity context start it.
     */
    public static void start(Context context) {
        if (Utils.checkBatteryOpt(context)) {
            CompleteActivity.start(context, StringFog.decrypt(""), false);
        } else {
            Intent intent = new Intent(context, BatteryOptimizationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.btn_battery)
    public void startOptimization() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        BatteryAppListActivity.start(this);
        // Finishing means back navigation from the app list skips this screen.
        this.finish();
    }


    /**
     * Level and scale default to 0 and 100, so a broadcast without them shows 0; for example level
     * 37 and scale 100 give percent 37 and keepPercent 0.4.
     */
    private void setLevel(Intent intent) {
        final int level = intent.getIntExtra(StringFog.decrypt(""), 0);
        final int scale = intent.getIntExtra(StringFog.decrypt(""), 100);
        final int percent = (level * 100) / scale;
        final String s = percent + StringFog.decrypt("");
        batteryNum.setText(s);
        // 保留1位小数
        final float keepPercent = new BigDecimal((float) level / scale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        mWaterView.setKeepPercent(keepPercent);

        // After the first pass the count is 2, so later broadcasts stop here and leave the
        // description unchanged.
        if (broadcastCount > 1) {
            return;
        }
        // Each band adds 0 to 3 to a random value in [0,1) and rounds it to one decimal, so
        // percent 50 with nextFloat 0.73 gives 2.73 and shows 2.7; percent 0 or above 100 matches
        // no band and leaves the text empty.
        if (percent > 0 && percent <= 10) {
            Random random = new Random();
            final float y1 = new BigDecimal(random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText(StringFog.decrypt("") + y1 + StringFog.decrypt(""));
        } else if (percent > 10 && percent < 30) {
            Random random = new Random();
            final float y1 = new BigDecimal(random.nextFloat() + 1).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText(StringFog.decrypt("") + y1 + StringFog.decrypt(""));
        } else if (percent >= 30 && percent < 70) {
            Random random = new Random();
            final float y1 = new BigDecimal(random.nextFloat() + 2).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText(StringFog.decrypt("") + y1 + StringFog.decrypt(""));
        } else if (percent >= 70 && percent <= 100) {
            Random random = new Random();
            final float y1 = new BigDecimal(random.nextFloat() + 3).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText(StringFog.decrypt("") + y1 + StringFog.decrypt(""));
        }
        // Runs even when no band matched, so a first reading of 0 percent still uses up the single
        // description write.
        broadcastCount++;
    }

    private void setTemperature(Intent intent) {
        final int temperature = intent.getIntExtra(StringFog.decrypt(""), -1);
        // Integer division by 10 drops the fraction, so 287 shows 28 and a missing extra (-1)
        // shows 0.
        batteryTemperature.setText((temperature / 10) + StringFog.decrypt(""));
    }

    private void setStatus(Intent intent) {
        final int status = intent.getIntExtra(StringFog.decrypt(""), BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Only the charging status shows the icon; every other status, including unknown or
        // missing, hides it and uses the second text.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            batteryIcon.setVisibility(View.VISIBLE);
            batteryStatus.setText(StringFog.decrypt(""));
        } else {
            batteryIcon.setVisibility(View.GONE);
            batteryStatus.setText(StringFog.decrypt(""));
        }
    }

    private void setHealth(Intent intent) {
        final int health = intent.getIntExtra(StringFog.decrypt(""), BatteryManager.BATTERY_HEALTH_UNKNOWN);
        // Only the good health value gets the first text and color; all other values share the
        // second pair.
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            batteryHealth.setText(StringFog.decrypt(""));
            batteryHealth.setTextColor(Color.parseColor(StringFog.decrypt("")));
        } else {
            batteryHealth.setText(StringFog.decrypt(""));
            batteryHealth.setTextColor(Color.parseColor(StringFog.decrypt("")));
        }
    }

}
