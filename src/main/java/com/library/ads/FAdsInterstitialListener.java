/*
 * The interface form of the interstitial callbacks, with default methods that do nothing.
 */
package com.library.ads;

public interface FAdsInterstitialListener {

    default void onInterstitialAdClosed() {
    }

    default void onInterstitialAdShowFailed(String error) {
    }
}
