/*
 * Draws a single-colour line after each item of a linear list, below the item when the list is
 * vertical and to its right otherwise. getItemOffsets reserves the line's space and onDraw paints
 * into that space. Both ask hasDivider, which subclasses override to choose which items get a
 * line.
 */
package com.briretra.safe.views.recycleview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;

/**
 * 线性列表的分割线，画在两项之间
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final int size;

    public LinearItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(ContextCompat.getColor(context, R.color.divider));
        // The size is at least one pixel, even if the dimension resolves to zero.
        this.size = Math.max(1, context.getResources().getDimensionPixelSize(R.dimen.divider_size));
    }

    /**
     * 第 position 项（共 itemCount 项）之后是否有分割线
     */
    protected boolean hasDivider(int position, int itemCount) {
        // Every item except the last gets a line. Position -1, the position of a view no longer in
        // the adapter, gets none.
        return position >= 0 && position < itemCount - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Offsets and drawing must use the same hasDivider test. Otherwise lines would overlap
        // items, or reserved gaps would stay empty.
        if (!hasDivider(parent.getChildAdapterPosition(view), state.getItemCount())) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Any orientation other than VERTICAL is treated as horizontal.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the attached children are walked. Each line starts at its child's bottom or right
        // edge, inside the gap that getItemOffsets reserved.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), state.getItemCount())) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            }
            divider.draw(c);
        }
    }
}
