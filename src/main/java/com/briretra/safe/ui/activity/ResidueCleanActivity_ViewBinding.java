/*
 * Binds six views of ResidueCleanActivity (back icon, title, list, select-all box, action button
 * and scanner text) from a root view into the activity's fields, and unbind() sets them back to
 * null. The one-argument constructor uses the window's decor view as that root. A binding can be
 * unbound only once, because unbind() clears its own target reference and throws on the next call.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public final class ResidueCleanActivity_ViewBinding implements Unbinder {
    private ResidueCleanActivity target;

    public ResidueCleanActivity_ViewBinding(ResidueCleanActivity target) {
        // The decor view is searched, so the activity's layout must already be set when this
        // constructor runs, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public ResidueCleanActivity_ViewBinding(ResidueCleanActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent from the source view or the view is not
        // of the requested class, so a layout change that drops one of these ids breaks binding
        // for the whole screen.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, StringFog.decrypt(""), AppCompatImageView.class);
        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parentTitle, StringFog.decrypt(""), AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, StringFog.decrypt(""), RecyclerView.class);
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, StringFog.decrypt(""), CheckBox.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, StringFog.decrypt(""), Button.class);
        target.txtScanner = Utils.findRequiredViewAsType(source, R.id.txt_scanner, StringFog.decrypt(""), AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ResidueCleanActivity target = this.target;
        // The target is nulled before the fields, so calling unbind() a second time lands here and
        // throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
        this.target = null;

        target.back = null;
        target.parentTitle = null;
        target.recyclerView = null;
        target.selectAll = null;
        target.btnAction = null;
        target.txtScanner = null;
    }
}
