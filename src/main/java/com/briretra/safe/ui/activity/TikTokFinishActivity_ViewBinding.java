/*
 * Binds TikTokFinishActivity's two titles, share button and ads layout, and sends share-button
 * clicks to shareTo; unbind clears the fields and detaches the listener.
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

public class TikTokFinishActivity_ViewBinding implements Unbinder {
    private TikTokFinishActivity target;

    private View llShareView;

    public TikTokFinishActivity_ViewBinding(TikTokFinishActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public TikTokFinishActivity_ViewBinding(final TikTokFinishActivity target, View source) {
        this.target = target;

        View view;
        target.bigTitle = Utils.findRequiredViewAsType(source, R.id.big_title, StringFog.decrypt(""), TextView.class);
        target.smallTitle = Utils.findRequiredViewAsType(source, R.id.small_title, StringFog.decrypt(""), TextView.class);
        // The share view is fetched as a plain View and then cast, so the same reference can be
        // kept for detaching in unbind.
        view = Utils.findRequiredView(source, R.id.ll_share, StringFog.decrypt(""));
        target.shareButton = Utils.castView(view, R.id.ll_share, StringFog.decrypt(""), RelativeLayout.class);
        llShareView = view;
        // The debouncing listener drops rapid repeat clicks before calling shareTo.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareTo();
            }
        });
        // A missing or wrongly typed ads view throws here, after the share listener is already
        // set.
        target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, StringFog.decrypt(""), RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TikTokFinishActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
        this.target = null;

        target.bigTitle = null;
        target.smallTitle = null;
        target.shareButton = null;
        target.mAdsLayout = null;

        llShareView.setOnClickListener(null);
        llShareView = null;
    }
}
