/*
 * A ViewPager whose one-argument setCurrentItem jumps straight to the page without a scroll
 * animation.
 */
package com.briretra.safe.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 切换页面时没有滑动动画的 ViewPager
 */
public class NoAnimationViewPager extends ViewPager {

    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // The two-argument setCurrentItem is not overridden, so callers can still ask it for a
        // smooth scroll.
        super.setCurrentItem(item, false);
    }
}
