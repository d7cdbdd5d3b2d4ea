/*
 * Binds the cooling screen's two Lottie views and temperature text by id into the activity's
 * fields and clears them in unbind; no click listeners are attached.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class CPUCoolActivity_ViewBinding implements Unbinder {
  private CPUCoolActivity target;

  public CPUCoolActivity_ViewBinding(CPUCoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.windmillAnimView = Utils.findRequiredViewAsType(source, R.id.windmill_animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    target.thermometerAnimView = Utils.findRequiredViewAsType(source, R.id.thermometer_animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    target.textTemperature = Utils.findRequiredViewAsType(source, R.id.text_temperature, StringFog.decrypt(""), TextView.class);
  }

  @Override
  public void unbind() {
    CPUCoolActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.windmillAnimView = null;
    target.thermometerAnimView = null;
    target.textTemperature = null;
  }
}
