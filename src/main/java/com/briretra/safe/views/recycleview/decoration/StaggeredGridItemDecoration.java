/*
 * Gives every item the same blank margin on all four sides, sized from the item_space dimension.
 */
package com.briretra.safe.views.recycleview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;

/**
 * 瀑布流列表每项四周留白
 */
public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public StaggeredGridItemDecoration(Context context) {
        this.space = context.getResources().getDimensionPixelSize(R.dimen.item_space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Neighbouring items each add their own margin, so the gap between two items is twice the
        // space, while the list edges get it once.
        outRect.set(space, space, space, space);
    }
}
