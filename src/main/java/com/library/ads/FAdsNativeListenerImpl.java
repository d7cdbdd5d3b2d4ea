/*
 * A native-ad listener that adds empty load and close callbacks.
 */
package com.library.ads;

public abstract class FAdsNativeListenerImpl extends FAdsNativeListener {

    public void onAdLoad() {
    }

    public void onAdClose() {
    }
}
