/*
 * A SpannableString that holds the TextView's current text with one foreground-color span over
 * [start, end), using the given Spanned flags. The text is copied once at construction.
 */
package com.briretra.safe.uicomponents.widget.spannable;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * TextView 的文字，其中 [start, end) 一段换成给定颜色
 */
public class FontColorSpan extends SpannableString {

    public FontColorSpan(TextView textView, int color, int start, int end, int flags) {
        super(textView.getText());
        setSpan(new ForegroundColorSpan(color), start, end, flags);
    }
}
