/*
 * Sets each grid item's offsets so that columns and rows are spaced by spacing. Each gap is split
 * between neighboring items so that all columns keep the same width. includeEdge also adds spacing
 * around the outside.
 */
package com.briretra.safe.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：列之间、行之间为 spacing，includeEdge 时四周也留
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is taken from the adapter position, so every item is treated as spanning one
        // column.
        int column = position % spanCount;
        if (includeEdge) {
            // For example, with spanCount 3 and spacing 30, the columns get left/right 30/10,
            // 20/20 and 10/30: the outer edges are 30 and each inner gap is 10+20=30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0, so the outer edges are 0
            // and each inner gap is 20+10=30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top offset, and no bottom offset is set.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
