/*
 * Narrows the base divider rule so that the first and last few items of a linear list get no
 * divider.
 */
package com.briretra.safe.views.recycleview.decoration;

import android.content.Context;

/**
 * 线性列表的分割线，头部和尾部的项不画
 */
public class LinearHeaderFooterItemDecoration extends LinearItemDecoration {

    private final int headerCount;
    private final int footerCount;

    /**
     * @param skipCounts {头部不画的项数, 尾部不画的项数}
     */
    public LinearHeaderFooterItemDecoration(Context context, int orientation, int[] skipCounts) {
        super(context, orientation);
        // Missing array entries count as zero: {2} skips two leading items and no trailing ones.
        this.headerCount = skipCounts.length > 0 ? skipCounts[0] : 0;
        this.footerCount = skipCounts.length > 1 ? skipCounts[1] : 0;
    }

    @Override
    protected boolean hasDivider(int position, int itemCount) {
        // With 10 items and skip counts {1, 2}, dividers follow positions 1 through 7.
        return position >= headerCount && position < itemCount - footerCount;
    }
}
