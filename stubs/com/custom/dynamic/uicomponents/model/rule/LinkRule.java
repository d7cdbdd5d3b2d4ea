/* Stand-in for the dynamic UI components module (not served by any registry): plain dialogs built with AppCompat. */
package com.custom.dynamic.uicomponents.model.rule;

import android.view.View;

/** A link over the characters [start, end) of a message; the listener runs on a click. */
public class LinkRule {
    public final int start;
    public final int end;
    public final View.OnClickListener listener;

    public LinkRule(int start, int end, View.OnClickListener listener) {
        this.start = start;
        this.end = end;
        this.listener = listener;
    }
}
