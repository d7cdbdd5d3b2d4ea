/*
 * Binds ToolChestFragment's toolList field to the required RecyclerView in the inflated layout and
 * clears it in unbind. Because the target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.briretra.safe.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class ToolChestFragment_ViewBinding implements Unbinder {
  private ToolChestFragment target;

  public ToolChestFragment_ViewBinding(ToolChestFragment target, View source) {
    this.target = target;

    // Throws if tool_entry_list is missing from source or is not a RecyclerView.
    target.toolList = Utils.findRequiredViewAsType(source, R.id.tool_entry_list, StringFog.decrypt(""), RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolChestFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.toolList = null;
  }
}
