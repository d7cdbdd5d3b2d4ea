package com.briretra.safe.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View view7f0a03df;

  private View view7f0a03e9;

  private View view7f0a03e7;

  private View view7f0a03ee;

  private View view7f0a03e5;

  private View view7f0a03e6;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mJunkSize = Utils.findRequiredViewAsType(source, R.id.junk_size, StringFog.decrypt(""), TextView.class);
    target.mJunkUnit = Utils.findRequiredViewAsType(source, R.id.junk_unit, StringFog.decrypt(""), TextView.class);
    target.mTimeOne = Utils.findRequiredViewAsType(source, R.id.time_one, StringFog.decrypt(""), TextView.class);
    target.mTimeTen = Utils.findRequiredViewAsType(source, R.id.time_ten, StringFog.decrypt(""), TextView.class);
    target.mTimeThousand = Utils.findRequiredViewAsType(source, R.id.time_thousand, StringFog.decrypt(""), TextView.class);
    target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, StringFog.decrypt(""), RelativeLayout.class);
    target.autoAccelerateSwitch = Utils.findRequiredViewAsType(source, R.id.autoAccelerateSwitch, StringFog.decrypt(""), SwitchCompat.class);
    target.switchAutoNotify = Utils.findRequiredViewAsType(source, R.id.switch_auto_notify, StringFog.decrypt(""), SwitchCompat.class);
    target.switchNotify = Utils.findRequiredViewAsType(source, R.id.switch_notify, StringFog.decrypt(""), SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_feed, StringFog.decrypt(""));
    view7f0a03df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, StringFog.decrypt(""));
    view7f0a03e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, StringFog.decrypt(""));
    view7f0a03e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, StringFog.decrypt(""));
    view7f0a03ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission, StringFog.decrypt(""));
    view7f0a03e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.permissionQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission_setting, StringFog.decrypt(""));
    view7f0a03e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.permissionSetting();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mJunkSize = null;
    target.mJunkUnit = null;
    target.mTimeOne = null;
    target.mTimeTen = null;
    target.mTimeThousand = null;
    target.mAdsLayout = null;
    target.autoAccelerateSwitch = null;
    target.switchAutoNotify = null;
    target.switchNotify = null;

    view7f0a03df.setOnClickListener(null);
    view7f0a03df = null;
    view7f0a03e9.setOnClickListener(null);
    view7f0a03e9 = null;
    view7f0a03e7.setOnClickListener(null);
    view7f0a03e7 = null;
    view7f0a03ee.setOnClickListener(null);
    view7f0a03ee = null;
    view7f0a03e5.setOnClickListener(null);
    view7f0a03e5 = null;
    view7f0a03e6.setOnClickListener(null);
    view7f0a03e6 = null;
  }
}
