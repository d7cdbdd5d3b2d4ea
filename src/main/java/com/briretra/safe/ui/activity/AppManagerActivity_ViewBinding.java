/*
 * Connects AppManagerActivity's annotated view fields to views found by id under a root view and
 * routes the permission button's clicks to clickPermission. The one-argument constructor uses the
 * window's decor view as that root. unbind clears each field and the button listener, and a second
 * call throws because target is already null.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  /**
   * The button is kept so unbind can detach its listener later.
   */
  private View permissionButtonView;

  public AppManagerActivity_ViewBinding(AppManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here, at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, StringFog.decrypt(""), TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, StringFog.decrypt(""), ViewPager.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission, StringFog.decrypt(""), LinearLayout.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.rl_list, StringFog.decrypt(""), RelativeLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.app_adsLayout, StringFog.decrypt(""), RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_permission, StringFog.decrypt(""));
    permissionButtonView = view;
    // The debouncing listener drops a repeat click arriving before the first is handled, so
    // clickPermission is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission();
      }
    });
  }

  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    // A null target means unbind already ran, and calling it again is an error.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPermissionLayout = null;
    target.mListLayout = null;
    target.adsLayout = null;

    // Removing the listener drops its reference to the activity along with the view fields.
    permissionButtonView.setOnClickListener(null);
    permissionButtonView = null;
  }
}
