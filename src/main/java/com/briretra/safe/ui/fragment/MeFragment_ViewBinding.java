/*
 * Binds MeFragment's views to the inflated root and routes six row clicks to its handler methods.
 * The constructor assigns the nine view fields through type-checked required lookups, and it keeps
 * each clickable row in a field so that unbind can later detach its listener. unbind clears every
 * reference and works only once per binding.
 */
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

  private View llFeedView;

  private View llSettingView;

  private View llRightView;

  private View llUserView;

  private View llPermissionView;

  private View llPermissionSettingView;

  /**
   * findRequiredViewAsType and findRequiredView throw an IllegalStateException, naming the view
   * with the given description string, when the id is absent or has the wrong type. A layout that
   * lacks any of these ids therefore fails here, at bind time.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One local is reused for every row; the lasting reference is copied into the matching field.
    View view;
    target.mJunkSize = Utils.findRequiredViewAsType(source, R.id.junk_size, StringFog.decrypt(""), TextView.class);
    target.mJunkUnit = Utils.findRequiredViewAsType(source, R.id.junk_unit, StringFog.decrypt(""), TextView.class);
    target.mTimeOne = Utils.findRequiredViewAsType(source, R.id.time_one, StringFog.decrypt(""), TextView.class);
    target.mTimeTen = Utils.findRequiredViewAsType(source, R.id.time_ten, StringFog.decrypt(""), TextView.class);
    target.mTimeHundred = Utils.findRequiredViewAsType(source, R.id.time_thousand, StringFog.decrypt(""), TextView.class);
    target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, StringFog.decrypt(""), RelativeLayout.class);
    target.autoAccelerateSwitch = Utils.findRequiredViewAsType(source, R.id.autoAccelerateSwitch, StringFog.decrypt(""), SwitchCompat.class);
    target.switchAutoNotify = Utils.findRequiredViewAsType(source, R.id.switch_auto_notify, StringFog.decrypt(""), SwitchCompat.class);
    target.switchNotify = Utils.findRequiredViewAsType(source, R.id.switch_notify, StringFog.decrypt(""), SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_feed, StringFog.decrypt(""));
    llFeedView = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a double
    // tap opens the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, StringFog.decrypt(""));
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, StringFog.decrypt(""));
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, StringFog.decrypt(""));
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission, StringFog.decrypt(""));
    llPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.permissionQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission_setting, StringFog.decrypt(""));
    llPermissionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.permissionSetting();
      }
    });
  }

  /**
   * Releases every view held by the fragment and by this binding, so that views can be collected
   * after the fragment's view is destroyed.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    // target is cleared before the fields, so the null check above fails on any later call.
    this.target = null;

    target.mJunkSize = null;
    target.mJunkUnit = null;
    target.mTimeOne = null;
    target.mTimeTen = null;
    target.mTimeHundred = null;
    target.mAdsLayout = null;
    target.autoAccelerateSwitch = null;
    target.switchAutoNotify = null;
    target.switchNotify = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which holds
    // the fragment.
    llFeedView.setOnClickListener(null);
    llFeedView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llPermissionView.setOnClickListener(null);
    llPermissionView = null;
    llPermissionSettingView.setOnClickListener(null);
    llPermissionSettingView = null;
  }
}
