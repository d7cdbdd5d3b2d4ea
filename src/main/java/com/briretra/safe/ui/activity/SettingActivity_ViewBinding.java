/*
 * Binds the settings screen's views into a SettingActivity with ButterKnife and sends taps on four
 * of them to the activity's onClick. The constructor looks up each view by id under the given root
 * and writes it into the matching activity field. For the four clickable rows it also keeps its
 * own reference, so unbind can detach the listener later. unbind may run only once, and it nulls
 * every field the constructor set.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View agreementView;

  private View policyView;

  private View rightsView;

  private View updateLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is missing under the root, and
    // castView throws if the view has the wrong type, so a layout mismatch fails here at bind
    // time.
    view = Utils.findRequiredView(source, R.id.agreement, StringFog.decrypt(""));
    target.agreement = Utils.castView(view, R.id.agreement, StringFog.decrypt(""), TextView.class);
    agreementView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled;
    // all four rows forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, StringFog.decrypt(""));
    target.privacy = Utils.castView(view, R.id.policy, StringFog.decrypt(""), TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rights, StringFog.decrypt(""));
    target.rights = Utils.castView(view, R.id.rights, StringFog.decrypt(""), TextView.class);
    rightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout, StringFog.decrypt(""));
    target.updateLayout = Utils.castView(view, R.id.update_layout, StringFog.decrypt(""), RelativeLayout.class);
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // update and version get no listener, so no view reference is kept for them.
    target.update = Utils.findRequiredViewAsType(source, R.id.update, StringFog.decrypt(""), TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, StringFog.decrypt(""), TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails fast, because the first call clears target.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.agreement = null;
    target.privacy = null;
    target.rights = null;
    target.updateLayout = null;
    target.update = null;
    target.version = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, and through
    // them the activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    rightsView.setOnClickListener(null);
    rightsView = null;
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
  }
}
