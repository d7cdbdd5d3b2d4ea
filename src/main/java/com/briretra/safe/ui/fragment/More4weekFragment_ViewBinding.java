/*
 * Binds a More4weekFragment to its inflated layout. The constructor looks up five required child
 * views, stores them in the fragment's fields, and attaches click listeners to the top row and the
 * uninstall button that call back into the fragment. unbind reverses this work by clearing those
 * fields and detaching both listeners. The target is nulled on the first unbind, so a binding can
 * be unbound only once.
 */
package com.briretra.safe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.recycleview.LRecyclerView;

public class More4weekFragment_ViewBinding implements Unbinder {
  private More4weekFragment target;

  /**
   * Kept only so unbind can remove the listener set on the top row.
   */
  private View rlTopView;

  /**
   * Kept only so unbind can remove the listener set on the uninstall button.
   */
  private View uninstallView;

  public More4weekFragment_ViewBinding(final More4weekFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout change surfaces here at bind time.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, StringFog.decrypt(""), LinearLayout.class);
    target.mNoApp = Utils.findRequiredViewAsType(source, R.id.tv_no, StringFog.decrypt(""), TextView.class);
    target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.tv_total, StringFog.decrypt(""), TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_app, StringFog.decrypt(""), LRecyclerView.class);
    target.mICheckBox = Utils.findRequiredViewAsType(source, R.id.iv_all, StringFog.decrypt(""), ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, StringFog.decrypt(""));
    rlTopView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a double tap calls selectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.uninstall, StringFog.decrypt(""));
    uninstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uninstall();
      }
    });
  }

  @Override
  public void unbind() {
    More4weekFragment target = this.target;
    // A second unbind, or an unbind after a failed bind, lands here because target was already
    // cleared.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mLayout = null;
    target.mNoApp = null;
    target.mTotalApp = null;
    target.mRecyclerView = null;
    target.mICheckBox = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    uninstallView.setOnClickListener(null);
    uninstallView = null;
  }
}
