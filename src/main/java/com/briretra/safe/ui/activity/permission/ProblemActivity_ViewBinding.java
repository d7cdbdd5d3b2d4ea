/*
 * Wires ProblemActivity to its layout by finding its WebView and two buttons and undoes the wiring
 * in unbind. Both buttons feed the same target.onClick, which tells them apart by view id.
 */
package com.briretra.safe.ui.activity.permission;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  private View agreeBtnView;

  private View cancelBtnView;

  public ProblemActivity_ViewBinding(ProblemActivity target) {
    // With no root given, the window's decor view is searched, so the whole activity layout is in
    // scope.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemActivity_ViewBinding(final ProblemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a WebView, so a layout
    // change fails at bind time rather than later.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, StringFog.decrypt(""), WebView.class);
    view = Utils.findRequiredView(source, R.id.agreeBtn, StringFog.decrypt(""));
    agreeBtnView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, StringFog.decrypt(""));
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProblemActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.webView = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the buttons
    // stop referencing it.
    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
