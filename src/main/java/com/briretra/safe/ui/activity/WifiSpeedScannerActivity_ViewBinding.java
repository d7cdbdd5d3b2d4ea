/*
 * Looks up the scanner activity's animation view, two text views and progress bar in a root view,
 * assigns them to the activity's fields, and clears them again on unbind.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class WifiSpeedScannerActivity_ViewBinding implements Unbinder {
  private WifiSpeedScannerActivity target;

  public WifiSpeedScannerActivity_ViewBinding(WifiSpeedScannerActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WifiSpeedScannerActivity_ViewBinding(WifiSpeedScannerActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at once, and the
    // remaining fields stay unassigned.
    target.wifiSpeedAnimationView = Utils.findRequiredViewAsType(source, R.id.wifi_scan_animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    target.tvWifiSpeedStateChecker = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speed_state_checker, StringFog.decrypt(""), TextView.class);
    target.wifiScanText = Utils.findRequiredViewAsType(source, R.id.wifi_scan_text, StringFog.decrypt(""), TextView.class);
    target.wifiScanProgress = Utils.findRequiredViewAsType(source, R.id.wifi_scan_progress, StringFog.decrypt(""), ProgressBar.class);
  }

  @Override
  public void unbind() {
    WifiSpeedScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    // Clearing the reference first makes a second unbind call throw instead of running again.
    this.target = null;

    target.wifiSpeedAnimationView = null;
    target.tvWifiSpeedStateChecker = null;
    target.wifiScanText = null;
    target.wifiScanProgress = null;
  }
}
