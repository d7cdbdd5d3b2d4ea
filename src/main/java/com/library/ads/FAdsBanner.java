package com.library.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner: a native ad of the mediation shown in the banner's layout. */
public class FAdsBanner {

    private final FAdsNative fAdsNative = new FAdsNative();

    public void show(Context context, String key, FAdsBannerSize size, RelativeLayout adsLayout, FAdsBannerListenerImpl listener, String scene) {
        fAdsNative.show(context, key, size.size, adsLayout, listener, scene == null ? "" : scene);
    }

    public void onDestroy() {
        fAdsNative.onDestroy();
    }
}
