package com.library.view.baidu;

import android.content.Context;

/** A news channel page of the feed. */
public class FAdsBaiduNative2 extends FAdsBaiduNative1 {

    public FAdsBaiduNative2(Context context) {
        super(context);
    }
}
