package com.library.ads;

/**
 * Optional callbacks for a native ad's readiness, click and failure, all empty.
 */
public abstract class FAdsNativeListener {

    public void onAdReady() {
    }

    public void onAdClicked() {
    }

    public void onAdFailed(String error) {
    }
}
