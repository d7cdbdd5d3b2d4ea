/*
 * Static helpers that convert sp to whole pixels, read a dimension resource in pixels, and read or
 * set a view's visibility while tolerating a null view.
 */
package com.briretra.safe.uicomponents.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DimenRes;

public class UIUtils {

    private UIUtils() {
    }

    public static int sp2px(Context context, float sp) {
        // The result is rounded to the nearest pixel, so 14 sp at a scale of 2.0 gives 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getPixelDimensionRes(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static boolean isViewVisible(View view) {
        // A null view counts as not visible, and both INVISIBLE and GONE give false.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
