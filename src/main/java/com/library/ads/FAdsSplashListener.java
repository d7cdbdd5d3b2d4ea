/*
 * Callbacks the splash ad reports to its caller: a failure with its message, or closing.
 */
package com.library.ads;

public interface FAdsSplashListener {

    void onSplashAdFailed(String error);

    void onSplashAdClosed();
}
