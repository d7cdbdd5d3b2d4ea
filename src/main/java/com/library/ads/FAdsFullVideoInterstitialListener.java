package com.library.ads;

/** The listener of a full-screen video interstitial, as the app names it. */
public abstract class FAdsFullVideoInterstitialListener extends FAdsInterstitialFullListener {
}
