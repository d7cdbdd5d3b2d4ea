/*
 * Fills IMCleanActivity's tab layout and view pager fields from a root view and clears them again
 * in unbind. The one-argument constructor uses the activity's decor view as that root.
 */
package com.briretra.safe.ui.activity.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class IMCleanActivity_ViewBinding implements Unbinder {
  private IMCleanActivity target;

  @UiThread
  public IMCleanActivity_ViewBinding(IMCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMCleanActivity_ViewBinding(IMCleanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a broken
    // layout fails here at bind time.
    target.tabLayout =
        Utils.findRequiredViewAsType(source, R.id.tab_layout, StringFog.decrypt(""), TabLayout.class);
    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.view_pager, StringFog.decrypt(""), ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMCleanActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) {throw new IllegalStateException(StringFog.decrypt(""));}
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
