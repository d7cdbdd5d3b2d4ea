/*
 * Optional callbacks for a full interstitial closing or failing; by default they do nothing.
 */
package com.library.ads;

public abstract class FAdsInterstitialFullListener {

    public void onInterstitialAdClosed() {
    }

    public void onInterstitialAdShowFailed(String error) {
    }
}
