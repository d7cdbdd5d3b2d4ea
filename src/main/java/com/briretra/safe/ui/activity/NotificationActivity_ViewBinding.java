/*
 * Binds four view fields and two click targets of the activity by ID from a root view, failing if
 * a required view is missing or has the wrong type. The one-argument constructor uses the window's
 * decor view. Clicks go through DebouncingOnClickListener, which calls requestPermission or
 * clearNotification on the activity. unbind clears the fields and listeners, and throws if called
 * twice.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.recycleview.LRecyclerView;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; the activity holds no
   * reference to them.
   */
  private View requestPermissionView;

  private View btnClearNotificationView;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.mNoPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, StringFog.decrypt(""), LinearLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, StringFog.decrypt(""), LinearLayout.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission, StringFog.decrypt(""), LinearLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_notification, StringFog.decrypt(""), LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.request_permission, StringFog.decrypt(""));
    requestPermissionView = view;
    // Clicks go through the debouncing listener before reaching the activity's request method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.requestPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_notification, StringFog.decrypt(""));
    btnClearNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearNotification();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mNoPermissionLayout = null;
    target.mNoDataLayout = null;
    target.mPermissionLayout = null;
    target.lRecyclerView = null;

    // Detaching the listeners drops their reference to the final target captured by the
    // constructor, so the views no longer point back to the activity.
    requestPermissionView.setOnClickListener(null);
    requestPermissionView = null;
    btnClearNotificationView.setOnClickListener(null);
    btnClearNotificationView = null;
  }
}
