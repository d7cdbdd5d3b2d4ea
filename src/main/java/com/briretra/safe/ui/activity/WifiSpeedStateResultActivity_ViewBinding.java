/*
 * Wires the result activity's seventeen views from a root view into its fields and connects the
 * two speed-up buttons to the activity's click methods. The button views are also kept here so
 * unbind can remove their listeners after clearing every field. A binding may be unbound only
 * once.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.button.RoundButton;
import com.briretra.safe.views.progress.RHorizontalProgressBar;

public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null afterwards marks the binding as released.
   */
  private WifiSpeedStateResultActivity target;

  /**
   * Held only so unbind can detach the click listener from this button.
   */
  private View btnGameDelaySpeedUpView;

  private View btnVideoDelaySpeedUpView;

  public WifiSpeedStateResultActivity_ViewBinding(WifiSpeedStateResultActivity target) {
    // Uses the window decor view as root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the click listeners below can capture it.
   */
  public WifiSpeedStateResultActivity_ViewBinding(final WifiSpeedStateResultActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type, so a layout
    // change that drops one of these ids fails here rather than later.
    target.wifiSpeedResultValue = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_value, StringFog.decrypt(""), TextView.class);
    target.wifiSpeedResultTitle = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_title, StringFog.decrypt(""), TextView.class);
    target.wifiSpeedResultContent = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_content, StringFog.decrypt(""), TextView.class);
    target.wifiSpeedTotalDelay = Utils.findRequiredViewAsType(source, R.id.wifi_speed_total_delay, StringFog.decrypt(""), TextView.class);
    target.tvRouterDelay = Utils.findRequiredViewAsType(source, R.id.tv_router_delay, StringFog.decrypt(""), TextView.class);
    target.tvCommunityDelay = Utils.findRequiredViewAsType(source, R.id.tv_community_delay, StringFog.decrypt(""), TextView.class);
    target.tvTotalDelay = Utils.findRequiredViewAsType(source, R.id.tv_total_delay, StringFog.decrypt(""), TextView.class);
    target.wifiSpeedDelayContainer = Utils.findRequiredViewAsType(source, R.id.wifi_speed_delay_container, StringFog.decrypt(""), LinearLayout.class);
    target.tvVideoSpeedResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_result_title, StringFog.decrypt(""), TextView.class);
    target.ivVideoSpeedIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_speed_icon, StringFog.decrypt(""), ImageView.class);
    target.tvVideoSpeedResultContent = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_result_content, StringFog.decrypt(""), TextView.class);
    target.tvVideoSpeedResultValue = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_result_value, StringFog.decrypt(""), TextView.class);
    target.videoSpeedContainer = Utils.findRequiredViewAsType(source, R.id.video_speed_container, StringFog.decrypt(""), LinearLayout.class);
    target.pbVideoSpeedResult = Utils.findRequiredViewAsType(source, R.id.pb_video_speed_result, StringFog.decrypt(""), RHorizontalProgressBar.class);
    // Buttons are found as plain views first so the same View can both be cast into the field and
    // receive the listener.
    View view = Utils.findRequiredView(source, R.id.btn_game_delay_speed_up, StringFog.decrypt(""));
    target.btnStartSpeedup = Utils.castView(view, R.id.btn_game_delay_speed_up, StringFog.decrypt(""), RoundButton.class);
    btnGameDelaySpeedUpView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls startGameSpeedUpActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGameSpeedUpActivity();
      }
    });
    target.rlWifiSpeedAds = Utils.findRequiredViewAsType(source, R.id.rl_wifi_speed_ads, StringFog.decrypt(""), RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_video_delay_speed_up, StringFog.decrypt(""));
    target.btnVideoDelaySpeedUp = Utils.castView(view, R.id.btn_video_delay_speed_up, StringFog.decrypt(""), RoundButton.class);
    btnVideoDelaySpeedUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVideoSpeedUpActivity();
      }
    });
  }

  @Override
  public void unbind() {
    WifiSpeedStateResultActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.wifiSpeedResultValue = null;
    target.wifiSpeedResultTitle = null;
    target.wifiSpeedResultContent = null;
    target.wifiSpeedTotalDelay = null;
    target.tvRouterDelay = null;
    target.tvCommunityDelay = null;
    target.tvTotalDelay = null;
    target.wifiSpeedDelayContainer = null;
    target.tvVideoSpeedResultTitle = null;
    target.ivVideoSpeedIcon = null;
    target.tvVideoSpeedResultContent = null;
    target.tvVideoSpeedResultValue = null;
    target.videoSpeedContainer = null;
    target.pbVideoSpeedResult = null;
    target.btnStartSpeedup = null;
    target.rlWifiSpeedAds = null;
    target.btnVideoDelaySpeedUp = null;

    // Removing the listeners drops the references they hold to the activity.
    btnGameDelaySpeedUpView.setOnClickListener(null);
    btnGameDelaySpeedUpView = null;
    btnVideoDelaySpeedUpView.setOnClickListener(null);
    btnVideoDelaySpeedUpView = null;
  }
}
