package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.viewpager.NoAnimationViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View securityWarningView;

  private View securityNoWarningView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, StringFog.decrypt(""), NoAnimationViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, StringFog.decrypt(""), TabLayout.class);
    view = Utils.findRequiredView(source, R.id.security_warning, StringFog.decrypt(""));
    target.securityWarning = Utils.castView(view, R.id.security_warning, StringFog.decrypt(""), LottieAnimationView.class);
    securityWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_no_warning, StringFog.decrypt(""));
    target.securityNoWarning = Utils.castView(view, R.id.security_no_warning, StringFog.decrypt(""), AppCompatImageView.class);
    securityNoWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringFog.decrypt(""), Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, StringFog.decrypt(""), TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.securityWarning = null;
    target.securityNoWarning = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    securityWarningView.setOnClickListener(null);
    securityWarningView = null;
    securityNoWarningView.setOnClickListener(null);
    securityNoWarningView = null;
  }
}
