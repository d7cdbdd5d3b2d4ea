/*
 * Looks up eight views in the given root and assigns them to the matching fields of
 * SecurityActivity, with no click listeners attached. Each lookup is required and typed, so a
 * missing id or a view of another class throws while the constructor runs. unbind clears the
 * stored target first and then nulls every field it filled.
 */
package com.briretra.safe.ui.activity.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  /**
   * Searches from the window's decor view, so any view in the activity's layout can be found.
   */
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    target.riskCountText = Utils.findRequiredViewAsType(source, R.id.risk_count_text, StringFog.decrypt(""), TextView.class);
    target.riskCountSubtitle = Utils.findRequiredViewAsType(source, R.id.risk_count_subtitle, StringFog.decrypt(""), TextView.class);
    target.riskDoneStar = Utils.findRequiredViewAsType(source, R.id.risk_done_star, StringFog.decrypt(""), ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, StringFog.decrypt(""), RecyclerView.class);
    // The top background and the toolbar back control are both bound as AppCompatImageView, so the
    // layout must declare them with that class or a subclass.
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.top_bg, StringFog.decrypt(""), AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringFog.decrypt(""), Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, StringFog.decrypt(""), TextView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, StringFog.decrypt(""), AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    // Nulls each field set in the constructor, so the activity keeps no references to these views
    // after unbind.
    target.riskCountText = null;
    target.riskCountSubtitle = null;
    target.riskDoneStar = null;
    target.recyclerView = null;
    target.mTopBg = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarBack = null;
  }
}
