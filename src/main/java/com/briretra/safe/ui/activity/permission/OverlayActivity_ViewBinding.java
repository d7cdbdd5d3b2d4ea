/*
 * Connects OverlayActivity's recycler, button and title fields to the views found in a source
 * view. Taps on the button and on the close view go to target.onClick through debouncing
 * listeners. unbind() clears the fields and detaches both listeners, and it throws if it is called
 * again.
 */
package com.briretra.safe.ui.activity.permission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class OverlayActivity_ViewBinding implements Unbinder {
  private OverlayActivity target;

  private View conductBtnView;

  private View closeView;

  @UiThread
  public OverlayActivity_ViewBinding(OverlayActivity target) {
    // Uses the activity's decor view as the source, so binding has to happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverlayActivity_ViewBinding(final OverlayActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, StringFog.decrypt(""), RecyclerView.class);
    // The button is looked up as a plain View first so it can be cast into the field and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.conductBtn, StringFog.decrypt(""));
    target.conductBtn = Utils.castView(view, R.id.conductBtn, StringFog.decrypt(""), AppCompatButton.class);
    conductBtnView = view;
    // The debouncing wrapper ignores rapid repeat taps, so requestPermission is not started twice
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, StringFog.decrypt(""), AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.close, StringFog.decrypt(""));
    // The close view is stored only so its listener can be removed in unbind.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverlayActivity target = this.target;
    // target is set to null below, so calling unbind a second time ends here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.recycler = null;
    target.conductBtn = null;
    target.title = null;

    // Removing the listeners breaks the references from the views back to the activity once it is
    // unbound.
    conductBtnView.setOnClickListener(null);
    conductBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
