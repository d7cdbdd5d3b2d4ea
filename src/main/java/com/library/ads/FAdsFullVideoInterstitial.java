package com.library.ads;

/** The full-screen video interstitial, as the app names it. */
public class FAdsFullVideoInterstitial extends FAdsInterstitialFull {
}
