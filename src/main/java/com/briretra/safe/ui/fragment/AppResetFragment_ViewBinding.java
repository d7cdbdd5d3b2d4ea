/*
 * Copies the four views of AppResetFragment from the inflated layout into its fields, and clears
 * them again on unbind. The constructor must run before the fragment touches those fields. unbind
 * can run only once per instance, because a second call throws IllegalStateException.
 */
package com.briretra.safe.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.recycleview.LRecyclerView;

public class AppResetFragment_ViewBinding implements Unbinder {
  private AppResetFragment target;

  public AppResetFragment_ViewBinding(AppResetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, StringFog.decrypt(""), LinearLayout.class);
    target.mNoApp = Utils.findRequiredViewAsType(source, R.id.tv_no, StringFog.decrypt(""), TextView.class);
    target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.tv_total, StringFog.decrypt(""), TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_app, StringFog.decrypt(""), LRecyclerView.class);
  }

  @Override
  public void unbind() {
    AppResetFragment target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mLayout = null;
    target.mNoApp = null;
    target.mTotalApp = null;
    target.mRecyclerView = null;
  }
}
