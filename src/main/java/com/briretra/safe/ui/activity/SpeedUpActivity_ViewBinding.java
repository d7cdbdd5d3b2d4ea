/*
 * Binds fourteen views of the speed-up layout into a SpeedUpActivity's fields with ButterKnife,
 * and clears them on unbind. None of the views gets a listener, so the binding keeps no view
 * references of its own. Its only state is the target, which unbind nulls so that it can run just
 * once.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class SpeedUpActivity_ViewBinding implements Unbinder {
  private SpeedUpActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set first.
   */
  public SpeedUpActivity_ViewBinding(SpeedUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedUpActivity_ViewBinding(SpeedUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view is
    // not of the given class. So every field is non-null once the constructor returns. Each lookup
    // is independent, so their order does not matter.
    target.wifiSpeedResultAnimationView = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    target.tvWifiSpeedUpState = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speed_up_state, StringFog.decrypt(""), TextView.class);
    target.ivCleanMemory = Utils.findRequiredViewAsType(source, R.id.iv_clean_memory, StringFog.decrypt(""), ImageView.class);
    target.ivWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.iv_wifi_signal_enhancement, StringFog.decrypt(""), ImageView.class);
    target.ivAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.iv_acceleration_channel, StringFog.decrypt(""), ImageView.class);
    target.tvCleanMemory = Utils.findRequiredViewAsType(source, R.id.tv_clean_memory, StringFog.decrypt(""), TextView.class);
    target.llCleanMemory = Utils.findRequiredViewAsType(source, R.id.ll_clean_memory, StringFog.decrypt(""), LinearLayout.class);
    target.tvWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal_enhancement, StringFog.decrypt(""), TextView.class);
    target.llWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.ll_wifi_signal_enhancement, StringFog.decrypt(""), LinearLayout.class);
    target.tvAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.tv_acceleration_channel, StringFog.decrypt(""), TextView.class);
    target.llAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.ll_acceleration_channel, StringFog.decrypt(""), LinearLayout.class);
    target.ivDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.iv_double_channel_booster, StringFog.decrypt(""), ImageView.class);
    target.tvDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.tv_double_channel_booster, StringFog.decrypt(""), TextView.class);
    target.llDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.ll_double_channel_booster, StringFog.decrypt(""), LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpeedUpActivity target = this.target;
    // Throws on a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    // Nulling the fields releases the views from the activity; any code that reads them after
    // unbind sees null.
    target.wifiSpeedResultAnimationView = null;
    target.tvWifiSpeedUpState = null;
    target.ivCleanMemory = null;
    target.ivWifiSignalEnhancement = null;
    target.ivAccelerationChannel = null;
    target.tvCleanMemory = null;
    target.llCleanMemory = null;
    target.tvWifiSignalEnhancement = null;
    target.llWifiSignalEnhancement = null;
    target.tvAccelerationChannel = null;
    target.llAccelerationChannel = null;
    target.ivDoubleChannelBooster = null;
    target.tvDoubleChannelBooster = null;
    target.llDoubleChannelBooster = null;
  }
}
