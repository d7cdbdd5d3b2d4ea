/*
 * A ViewPager subclass that only passes its context and XML attributes to the base class.
 */
package com.library.view.baidu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the news channels. */
public class FAdsViewPager extends ViewPager {

    public FAdsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
