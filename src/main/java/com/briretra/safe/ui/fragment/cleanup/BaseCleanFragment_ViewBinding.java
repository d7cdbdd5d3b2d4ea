/*
 * Fills BaseCleanFragment's view fields from a source view and routes clicks on the save-to and
 * delete views into onBottomClick; unbind reverses all of it. The two clickable views are kept in
 * fields so their listeners can be detached later.
 */
package com.briretra.safe.ui.fragment.cleanup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class BaseCleanFragment_ViewBinding implements Unbinder {
    private BaseCleanFragment target;

    /**
     * Held only so unbind can detach this view's click listener.
     */
    private View saveToView;

    private View deleteButtonView;

    public BaseCleanFragment_ViewBinding(final BaseCleanFragment target, View source) {
        this.target = target;

        View view;
        // Butterknife's required lookups fail when an id is missing or the view has another type,
        // so the layout must contain every bound id.
        target.fileList = Utils.findRequiredViewAsType(source, R.id.file_list, StringFog.decrypt(""), RecyclerView.class);
        target.noContentContainer = Utils.findRequiredViewAsType(source, R.id.no_content_container, StringFog.decrypt(""), LinearLayout.class);
        target.bottomActionContainer = Utils.findRequiredViewAsType(source, R.id.bottom_action_container, StringFog.decrypt(""), LinearLayout.class);
        target.deleteSuggest = Utils.findRequiredViewAsType(source, R.id.delete_suggest, StringFog.decrypt(""), TextView.class);
        view = Utils.findRequiredView(source, R.id.save_to, StringFog.decrypt(""));
        target.saveTo = Utils.castView(view, R.id.save_to, StringFog.decrypt(""), TextView.class);
        saveToView = view;
        // Implements the fragment's @OnClick declaration. Both views call the same onBottomClick,
        // which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_button, StringFog.decrypt(""));
        target.deleteButton = Utils.castView(view, R.id.delete_button, StringFog.decrypt(""), Button.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBottomClick(clicked);
            }
        });
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, StringFog.decrypt(""), CheckBox.class);
    }

    @Override
    public void unbind() {
        BaseCleanFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
        this.target = null;

        target.fileList = null;
        target.noContentContainer = null;
        target.bottomActionContainer = null;
        target.deleteSuggest = null;
        target.saveTo = null;
        target.deleteButton = null;
        target.selectAll = null;

        saveToView.setOnClickListener(null);
        saveToView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
    }
}
