/*
 * Binds the activity's TabLayout and ViewPager fields to the views with ids tab_layout and
 * view_pager, searched under the window's decor view unless another root is passed.
 * findRequiredViewAsType fails if either view is missing or has another type. unbind nulls both
 * fields and drops the target reference.
 */
package com.briretra.safe.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class PictureCleanActivity_ViewBinding implements Unbinder {
  private PictureCleanActivity target;

  public PictureCleanActivity_ViewBinding(PictureCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureCleanActivity_ViewBinding(PictureCleanActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, StringFog.decrypt(""), TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, StringFog.decrypt(""), ViewPager.class);
  }

  @Override
  public void unbind() {
    PictureCleanActivity target = this.target;
    // Nulling the target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
