package com.library.ads;

public abstract class FAdsInterstitialListener {

    public void onInterstitialAdClosed() {
    }

    public void onInterstitialAdShowFailed(String error) {
    }
}
