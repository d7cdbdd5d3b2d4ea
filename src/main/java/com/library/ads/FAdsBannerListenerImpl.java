/*
 * A native-ad listener that adds an empty close callback for banners.
 */
package com.library.ads;

public abstract class FAdsBannerListenerImpl extends FAdsNativeListener {

    public void onAdClose() {
    }
}
