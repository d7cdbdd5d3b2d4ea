package com.library.view.baidu;

import android.content.Context;

/** A news channel page that can reload its first page at an interval. */
public class FAdsBaiduNative1 extends FAdsBaiduNative {

    private long interval;
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            loadAd(1);
            postDelayed(this, interval);
        }
    };

    public FAdsBaiduNative1(Context context) {
        super(context);
    }

    public void setRefresh(boolean refresh, long interval) {
        this.interval = interval;
        removeCallbacks(refresher);
        if (refresh) {
            postDelayed(refresher, interval);
        }
    }
}
