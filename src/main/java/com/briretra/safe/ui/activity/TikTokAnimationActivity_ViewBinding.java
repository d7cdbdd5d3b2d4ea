/*
 * Binds the only view field of TikTokAnimationActivity, its animation view, and clears it in
 * unbind; no click listener is set.
 */
package com.briretra.safe.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class TikTokAnimationActivity_ViewBinding implements Unbinder {
    private TikTokAnimationActivity target;

    public TikTokAnimationActivity_ViewBinding(TikTokAnimationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TikTokAnimationActivity_ViewBinding(TikTokAnimationActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a LottieAnimationView.
        target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, StringFog.decrypt(""), LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        TikTokAnimationActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
        this.target = null;

        target.cleanAnimation = null;
    }
}
