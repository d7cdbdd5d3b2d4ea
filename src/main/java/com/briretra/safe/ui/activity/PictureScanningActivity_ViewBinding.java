/*
 * Binds the activity's Lottie view and scanned-size TextView fields to the views with ids
 * image_scanning_animation_view and text_scanned_size, searched under the window's decor view
 * unless another root is passed. findRequiredViewAsType fails if a view is missing or has the
 * wrong type. unbind nulls both fields and drops the target reference.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class PictureScanningActivity_ViewBinding implements Unbinder {
  private PictureScanningActivity target;

  public PictureScanningActivity_ViewBinding(PictureScanningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureScanningActivity_ViewBinding(PictureScanningActivity target, View source) {
    this.target = target;

    target.imageScanningAnimationView = Utils.findRequiredViewAsType(source, R.id.image_scanning_animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    target.textScannedSize = Utils.findRequiredViewAsType(source, R.id.text_scanned_size, StringFog.decrypt(""), TextView.class);
  }

  @Override
  public void unbind() {
    PictureScanningActivity target = this.target;
    // Nulling the target first makes a second unbind throw IllegalStateException instead of
    // clearing fields on a released activity.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.imageScanningAnimationView = null;
    target.textScannedSize = null;
  }
}
