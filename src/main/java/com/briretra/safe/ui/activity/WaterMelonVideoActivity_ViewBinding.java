/*
 * Connects WaterMelonVideoActivity's fields to its layout views and routes clicks on the clear
 * button to clearClick; unbind undoes all of this.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.recycleview.LRecyclerView;

public class WaterMelonVideoActivity_ViewBinding implements Unbinder {
  private WaterMelonVideoActivity target;

  private View btnClearView;

  /**
   * Binds against the window's decor view, which holds the whole content layout.
   */
  public WaterMelonVideoActivity_ViewBinding(WaterMelonVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterMelonVideoActivity_ViewBinding(final WaterMelonVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or has the wrong view
    // type, so a layout mismatch fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, StringFog.decrypt(""), LRecyclerView.class);
    target.mUIFile = Utils.findRequiredViewAsType(source, R.id.ui_tiktok_file, StringFog.decrypt(""), TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, StringFog.decrypt(""), TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, StringFog.decrypt(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, StringFog.decrypt(""));
    target.mClearButton = Utils.castView(view, R.id.btn_clear, StringFog.decrypt(""), Button.class);
    btnClearView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls clearClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    WaterMelonVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mRecyclerView = null;
    target.mUIFile = null;
    target.mTotalSize = null;
    target.mTotalUnit = null;
    target.mClearButton = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
