/*
 * Wraps whatever adapter is given to setAdapter in an inner adapter that shows the added header
 * views first and the given items after them, shifting every item position by the header count.
 * The wrapper registers an observer on the given adapter, so that adapter's change notices reach
 * the list with their positions moved past the headers. Setting another adapter unregisters the
 * old observer first. The list's own notify methods pass positions to the wrapper unchanged, so
 * callers count headers in them, while the click listener gets positions with the headers
 * subtracted.
 */
package com.briretra.safe.views.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以加头部的 RecyclerView：设置的 Adapter 被包在头部之后，
 * notify 系列方法的位置算上头部，点击回调的位置不算头部
 */
public class LRecyclerView extends RecyclerView {

    /**
     * Header views in display order: index i is shown at list position i and gets view type
     * TYPE_HEADER + i.
     */
    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private OnItemClickListener onItemClickListener;

    public LRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregisters the old wrapper's observer, so the previous adapter stops forwarding its
        // notices to this list.
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        // A null adapter clears the wrapper. Until a new adapter is set, adding headers and
        // calling the notify methods only update the header list and do nothing else.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            // The new header is appended, so it sits at position size - 1, after the earlier
            // headers and before every data item.
            wrapAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Rebinds every row so that each row gets a click handler. Handlers already attached read
        // the field when clicked, so after a null listener they do nothing.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position counts headers: with two headers, data item 0 is position 2.
     */
    public void notifyItemChanged(int position) {
        if (wrapAdapter != null) {
            wrapAdapter.notifyItemChanged(position);
        }
    }

    public void notifyItemRemoved(int position) {
        if (wrapAdapter != null) {
            wrapAdapter.notifyItemRemoved(position);
        }
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Header types run from Integer.MIN_VALUE up to MIN_VALUE + header count - 1. An inner
         * view type inside that range would be taken for a header.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private final Adapter<ViewHolder> inner;
        /**
         * Forwards the inner adapter's notices with the header count added to each start position.
         * With 2 headers, inserting 3 items at 0 notifies positions 2 to 4.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full data change, not as a shifted move.
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> inner) {
            // Only the generic type is cast. The inner adapter binds only the holders it created,
            // because every non-header view type is sent to it.
            this.inner = (Adapter<ViewHolder>) inner;
            this.inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // Each header gets its own type, so header 1 has type Integer.MIN_VALUE + 1 and
                // maps back to index 1 in onCreateViewHolder.
                return TYPE_HEADER + position;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                View header = headerViews.get(viewType - TYPE_HEADER);
                // A view can have only one parent, so the header is detached from any earlier row
                // before it is reused.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                LayoutParams params = generateLayoutParams(header.getLayoutParams());
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                header.setLayoutParams(params);
                return new HeaderHolder(header);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
            int width = LayoutParams.MATCH_PARENT;
            // The width is always full. The height keeps the header's own setting, or wraps its
            // content when the header has no layout params.
            int height = source == null ? LayoutParams.WRAP_CONTENT : source.height;
            // Under a staggered grid, the header spans all columns instead of filling one.
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams params =
                        new StaggeredGridLayoutManager.LayoutParams(width, height);
                params.setFullSpan(true);
                return params;
            }
            return new LayoutParams(width, height);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header views are shown as they were given and are never bound.
            if (holder instanceof HeaderHolder) {
                return;
            }
            inner.onBindViewHolder(holder, position - headerViews.size());
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after items move. A header, or an item no longer in the adapter
                    // (position -1), gives a negative value and is ignored.
                    int dataPosition = holder.getAdapterPosition() - headerViews.size();
                    if (dataPosition >= 0 && onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, dataPosition);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Headers plus inner items: 2 headers and 5 items give 7 rows.
            return headerViews.size() + inner.getItemCount();
        }
    }
}
