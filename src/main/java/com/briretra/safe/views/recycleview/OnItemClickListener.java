/*
 * Callback for a row click in LRecyclerView, receiving the clicked row's view.
 */
package com.briretra.safe.views.recycleview;

import android.view.View;

/**
 * 列表项点击，position 是数据中的位置（不算头部）
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
