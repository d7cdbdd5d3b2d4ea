/*
 * Fills ten view fields of IMScanActivity from a root view and connects the clear button to
 * onDeleteClick. unbind clears those fields and detaches the listener. The one-argument
 * constructor uses the activity's decor view as the root. Each lookup is required, so a layout
 * missing any of these ids fails while the binding is built.
 */
package com.briretra.safe.ui.activity.im;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class IMScanActivity_ViewBinding implements Unbinder {
  private IMScanActivity target;

  /**
   * Keeps the clear button as a plain View so unbind can still remove its listener after the
   * target fields are cleared.
   */
  private View btnClearView;

  @UiThread
  public IMScanActivity_ViewBinding(IMScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMScanActivity_ViewBinding(IMScanActivity target, View source) {
    this.target = target;

    View view;
    target.topLayout =
        Utils.findRequiredViewAsType(source, R.id.top_layout, StringFog.decrypt(""), RelativeLayout.class);
    target.deepCleanList =
        Utils.findRequiredViewAsType(source, R.id.deep_clean_list, StringFog.decrypt(""), RecyclerView.class);
    target.totalSize =
        Utils.findRequiredViewAsType(source, R.id.total_size, StringFog.decrypt(""), TextView.class);
    target.totalUnit =
        Utils.findRequiredViewAsType(source, R.id.total_unit, StringFog.decrypt(""), TextView.class);
    target.scanningText =
        Utils.findRequiredViewAsType(source, R.id.scanning_text, StringFog.decrypt(""), TextView.class);
    target.assuredSize =
        Utils.findRequiredViewAsType(source, R.id.cache_size_text, StringFog.decrypt(""), TextView.class);
    // The button is looked up as a View first and then cast, because the same reference serves
    // both the typed field and the click listener.
    view =
        Utils.findRequiredView(source, R.id.btn_clear, StringFog.decrypt(""));
    target.btnClear = Utils.castView(view, R.id.btn_clear, StringFog.decrypt(""), Button.class);
    btnClearView = view;
    // The debouncing listener ignores a second tap that arrives before clicks are enabled again,
    // so a quick double tap runs delete once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            // The anonymous class captures the constructor parameter, not the field, so it keeps
            // reaching the activity after unbind clears this.target; that is why unbind also
            // detaches it.
            target.onDeleteClick(clicked);
          }
        });
    target.cleanAnimationView =
        Utils.findRequiredViewAsType(
            source, R.id.clean_animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    target.cleanAnimationText =
        Utils.findRequiredViewAsType(
            source, R.id.clean_animation_text, StringFog.decrypt(""), TextView.class);
    target.deepCleanTitle =
        Utils.findRequiredViewAsType(
            source, R.id.deep_clean_title, StringFog.decrypt(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMScanActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) {throw new IllegalStateException(StringFog.decrypt(""));}
    this.target = null;

    target.topLayout = null;
    target.deepCleanList = null;
    target.totalSize = null;
    target.totalUnit = null;
    target.scanningText = null;
    target.assuredSize = null;
    target.btnClear = null;
    target.cleanAnimationView = null;
    target.cleanAnimationText = null;
    target.deepCleanTitle = null;

    // Removing the listener drops the activity reference the button was still holding through the
    // captured parameter.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
