/*
 * Shows one feed item as a single text view holding the item's title; setAttribute sets the row
 * background and the text size in scaled pixels (sp), so the size follows the user's font scale,
 * and setItemData copies in the title.
 */
package com.library.view.baidu;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.baidu.mobads.sdk.api.IBasicCPUData;

/** One item of the news feed: its title. */
public class NativeCPUView extends LinearLayout {

    private final TextView title;

    public NativeCPUView(Context context) {
        super(context);
        title = new TextView(context);
        addView(title);
    }

    public void setAttribute(int bg, int textSize) {
        setBackgroundColor(bg);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setItemData(IBasicCPUData data, AQuery aq) {
        title.setText(data.getTitle());
    }
}
