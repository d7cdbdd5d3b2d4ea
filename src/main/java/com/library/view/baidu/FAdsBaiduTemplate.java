package com.library.view.baidu;

import android.content.Context;

/** A news channel page of the feed. */
public class FAdsBaiduTemplate extends FAdsBaiduNative {

    public FAdsBaiduTemplate(Context context) {
        super(context);
    }
}
