/*
 * Binds the Lottie animation view and the size text of WaterMelonAnimationActivity, from the decor
 * view or a given root. Binding fails on a missing or mistyped view, and unbind clears both fields
 * and refuses a second call.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class WaterMelonAnimationActivity_ViewBinding implements Unbinder {
  private WaterMelonAnimationActivity target;

  public WaterMelonAnimationActivity_ViewBinding(WaterMelonAnimationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterMelonAnimationActivity_ViewBinding(WaterMelonAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    target.totalSize = Utils.findRequiredViewAsType(source, R.id.total_size, StringFog.decrypt(""), TextView.class);
  }

  @Override
  public void unbind() {
    WaterMelonAnimationActivity target = this.target;
    // Because target is cleared before the fields, any later unbind throws here.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.cleanAnimation = null;
    target.totalSize = null;
  }
}
