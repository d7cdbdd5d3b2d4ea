/*
 * Connects CompleteActivity's view fields and three click handlers to views under a root view, and
 * undoes all of it in unbind. Each required lookup throws IllegalStateException if the id is
 * missing or the view has another type. The againWifiLayout, backImg and contentBtn views get
 * listeners that call againWifi, back and contentBtn on the activity. The binding keeps its own
 * references to those three views so unbind can remove the listeners.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class CompleteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the already-unbound marker.
     */
    private CompleteActivity target;

    /**
     * Kept here, apart from the target's fields, so unbind can remove the listeners; backImg and
     * contentBtn have no field on the activity.
     */
    private View againWifiLayout;

    private View backImg;

    private View contentBtn;

    public CompleteActivity_ViewBinding(CompleteActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public CompleteActivity_ViewBinding(CompleteActivity target, View source) {
        this.target = target;

        // Each call finds the view by id and casts it to the given class. It throws instead of
        // returning null, so a missing view fails at bind time.
        target.topIcon = Utils.findRequiredViewAsType(source, R.id.topIcon, StringFog.decrypt(""), AppCompatImageView.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, StringFog.decrypt(""), AppCompatTextView.class);
        target.topContent = Utils.findRequiredViewAsType(source, R.id.topContent, StringFog.decrypt(""), AppCompatTextView.class);
        target.contentIcon = Utils.findRequiredViewAsType(source, R.id.contentIcon, StringFog.decrypt(""), AppCompatImageView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.contentTitle, StringFog.decrypt(""), AppCompatTextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, StringFog.decrypt(""), AppCompatTextView.class);
        target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, StringFog.decrypt(""), RelativeLayout.class);
        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parentTitle, StringFog.decrypt(""), AppCompatTextView.class);
        View view;
        // The same view is cast into the activity's field and also kept here as a plain View for
        // the listener.
        view = Utils.findRequiredView(source, R.id.againWifiLayout, StringFog.decrypt(""));
        target.againWifiLayout = Utils.castView(view, R.id.againWifiLayout, StringFog.decrypt(""), LinearLayout.class);
        againWifiLayout = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.againWifi();
            }
        });
        view = Utils.findRequiredView(source, R.id.backImg, StringFog.decrypt(""));
        backImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.contentBtn, StringFog.decrypt(""));
        contentBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contentBtn();
            }
        });
    }

    @Override
    public void unbind() {
        CompleteActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
        this.target = null;

        target.topIcon = null;
        target.topTitle = null;
        target.topContent = null;
        target.contentIcon = null;
        target.contentTitle = null;
        target.contentText = null;
        target.adsLayout = null;
        target.parentTitle = null;
        target.againWifiLayout = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        againWifiLayout.setOnClickListener(null);
        againWifiLayout = null;
        backImg.setOnClickListener(null);
        backImg = null;
        contentBtn.setOnClickListener(null);
        contentBtn = null;
    }
}
