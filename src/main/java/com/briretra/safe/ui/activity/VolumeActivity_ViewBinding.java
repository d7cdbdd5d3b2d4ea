/*
 * Binds the five views that VolumeActivity declares with @BindView. The one-argument constructor
 * searches the window's decor view, and the other searches any given root. Each lookup fails if a
 * view is absent or of the wrong type. unbind clears the same fields and may be called only once.
 */
package com.briretra.safe.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.uicomponents.widget.CircularLinesProgress;

public class VolumeActivity_ViewBinding implements Unbinder {
  private VolumeActivity target;

  public VolumeActivity_ViewBinding(VolumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolumeActivity_ViewBinding(VolumeActivity target, View source) {
    this.target = target;

    // The decoded string is the description used in the error raised for a missing or mistyped
    // view.
    target.volumeSuggestList = Utils.findRequiredViewAsType(source, R.id.volume_suggest_list, StringFog.decrypt(""), RecyclerView.class);
    target.volumeProgressText = Utils.findRequiredViewAsType(source, R.id.volume_progress_text, StringFog.decrypt(""), AppCompatTextView.class);
    target.volumeProgress = Utils.findRequiredViewAsType(source, R.id.volume_progress, StringFog.decrypt(""), CircularLinesProgress.class);
    target.volumeImage = Utils.findRequiredViewAsType(source, R.id.volume_image, StringFog.decrypt(""), AppCompatImageView.class);
    target.volumeIncreaseText = Utils.findRequiredViewAsType(source, R.id.volume_increase_text, StringFog.decrypt(""), AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VolumeActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first call nulls target.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.volumeSuggestList = null;
    target.volumeProgressText = null;
    target.volumeProgress = null;
    target.volumeImage = null;
    target.volumeIncreaseText = null;
  }
}
