/*
 * Binds the clean-more screen's list, percentage text and toolbar parts by id into the activity's
 * fields, with unbind clearing them; the decor-view constructor needs the layout already set, and
 * no click listeners are attached.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public final class CleanMoreActivity_ViewBinding implements Unbinder {
  private CleanMoreActivity target;

  public CleanMoreActivity_ViewBinding(CleanMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanMoreActivity_ViewBinding(CleanMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so every
    // one of these views must exist in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, StringFog.decrypt(""), RecyclerView.class);
    // The txt_clean_percentage view is stored in the field named txtTitle.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_clean_percentage, StringFog.decrypt(""), TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringFog.decrypt(""), Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, StringFog.decrypt(""), TextView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, StringFog.decrypt(""), AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CleanMoreActivity target = this.target;
    // After one unbind, target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.recyclerView = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarBack = null;
  }
}
