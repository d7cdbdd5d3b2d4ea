/*
 * Draws a ring of 60 radial tick marks and lights them clockwise from the top in proportion to a
 * 0–100 progress. setCurrentProgress clamps the value and requests a redraw. onDraw turns the
 * progress into a count of lit ticks, paints those in the primary color and paints the rest in the
 * divider color.
 */
package com.briretra.safe.uicomponents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briretra.safe.R;

/**
 * 一圈刻度线的环形进度，进度 0～100 点亮对应比例的刻度
 */
public class CircularLinesProgress extends View {

    private static final int LINES = 60;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentProgress;

    public CircularLinesProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setStrokeWidth(6);
        onPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        offPaint.setStrokeWidth(6);
        offPaint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    public void setCurrentProgress(int currentProgress) {
        // Out-of-range input is clamped, so 150 shows as 100 and -5 shows as 0.
        this.currentProgress = Math.max(0, Math.min(100, currentProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // Each tick runs from 85% of the radius out to the radius, which is half the smaller side.
        float inner = outer * 0.85f;
        // Rounds to the nearest tick: 50 gives 30 ticks, and 1 gives 0.6, which rounds to 1 tick.
        int lit = Math.round(LINES * currentProgress / 100f);
        for (int i = 0; i < LINES; i++) {
            // Subtracting π/2 puts tick 0 at twelve o'clock; canvas y grows downward, so rising i
            // moves clockwise.
            double angle = 2 * Math.PI * i / LINES - Math.PI / 2;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin,
                    i < lit ? onPaint : offPaint);
        }
    }
}
