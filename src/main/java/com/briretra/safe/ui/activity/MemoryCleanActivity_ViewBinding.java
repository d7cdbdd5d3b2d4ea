/*
 * Looks up the activity's three annotated views by ID in a root view and assigns them to its
 * fields, throwing if any is missing or has the wrong type; unbind nulls them again. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class MemoryCleanActivity_ViewBinding implements Unbinder {
  private MemoryCleanActivity target;

  public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target, View source) {
    this.target = target;

    target.exhaustAnimationView = Utils.findRequiredViewAsType(source, R.id.ram_animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    target.currentMemoryText = Utils.findRequiredViewAsType(source, R.id.current_memory_text, StringFog.decrypt(""), TextView.class);
    target.airplaneImageView = Utils.findRequiredViewAsType(source, R.id.ic_airplane, StringFog.decrypt(""), ImageView.class);
  }

  @Override
  public void unbind() {
    MemoryCleanActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.exhaustAnimationView = null;
    target.currentMemoryText = null;
    target.airplaneImageView = null;
  }
}
