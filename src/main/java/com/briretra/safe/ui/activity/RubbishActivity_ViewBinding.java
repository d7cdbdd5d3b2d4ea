/*
 * Binds RubbishActivity's list view and clear button from a root view, and routes taps on the
 * button to clearClick(). unbind() clears both fields and detaches the click listener, and throws
 * if called a second time.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.recycleview.LRecyclerView;

public class RubbishActivity_ViewBinding implements Unbinder {
  private RubbishActivity target;

  private View mClearView;

  public RubbishActivity_ViewBinding(RubbishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RubbishActivity_ViewBinding(final RubbishActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, StringFog.decrypt(""), LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_rubbish_clear, StringFog.decrypt(""));
    target.mClearButton = Utils.castView(view, R.id.btn_rubbish_clear, StringFog.decrypt(""), Button.class);
    // The button view is kept so unbind() can remove the listener it installs below.
    mClearView = view;
    // DebouncingOnClickListener drops taps that repeat too quickly, so clearClick runs once for a
    // rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    RubbishActivity target = this.target;
    // The target is nulled before anything else, so a second unbind() throws here instead of
    // touching the listener again.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mRecyclerView = null;
    target.mClearButton = null;

    mClearView.setOnClickListener(null);
    mClearView = null;
  }
}
