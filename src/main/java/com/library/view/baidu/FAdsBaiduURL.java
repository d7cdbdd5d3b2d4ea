package com.library.view.baidu;

import android.content.Context;

/** A news channel page of the feed. */
public class FAdsBaiduURL extends FAdsBaiduNative {

    public FAdsBaiduURL(Context context) {
        super(context);
    }
}
