/*
 * Draws a circle outline over a filled circle that is clipped from the bottom up to a fraction of
 * the diameter. setKeepPercent clamps that fraction to 0–1 and requests a redraw.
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
 * 电量水位：圆里的水位高度是剩余电量的比例
 */
public class WaterView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float keepPercent;

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        waterPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * @param keepPercent 剩余电量 0～1
     */
    public void setKeepPercent(float keepPercent) {
        this.keepPercent = Math.max(0f, Math.min(1f, keepPercent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is reduced by 4 px, the border's stroke width, so the centered stroke stays
        // inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 4;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        // The clip's top edge is the circle's bottom minus keepPercent of the diameter. For
        // example, radius 100, cy 104 and keepPercent 0.25 give a top of 154, which fills the
        // bottom quarter of the circle's height.
        canvas.clipRect(0, cy + radius - 2 * radius * keepPercent, getWidth(), getHeight());
        canvas.drawCircle(cx, cy, radius, waterPaint);
        canvas.restore();
        // The outline is drawn after restore, so the clip does not cut it.
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
