/*
 * Draws four equal bars side by side and lights them from the left up to and including curIndex.
 * -1, the starting value, leaves all bars unlit, and 3 or more lights all of them.
 */
package com.briretra.safe.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briretra.safe.R;

/**
 * 分段的横向进度条：四段，到第 curIndex 段为止点亮，-1 全不亮
 */
public class RHorizontalProgressBar extends View {

    private static final int SEGMENTS = 4;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int curIndex = -1;

    public RHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        offPaint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap between bars equals the view's height. For example, a width of 330 and a height
        // of 10 give bars (330−30)/4 = 75 wide, starting at x = 0, 85, 170 and 255.
        float gap = getHeight();
        float width = (getWidth() - gap * (SEGMENTS - 1)) / SEGMENTS;
        for (int i = 0; i < SEGMENTS; i++) {
            float left = i * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), i <= curIndex ? onPaint : offPaint);
        }
    }
}
