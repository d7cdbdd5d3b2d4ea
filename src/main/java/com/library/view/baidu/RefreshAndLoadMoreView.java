/*
 * Wraps a full-size ListView and calls the listener's onLoadMore once the last row comes into
 * view. A loading flag holds back further calls until onLoadFinish clears it, so the owner must
 * call onLoadFinish after each page arrives. The refreshing flag is only read and cleared here,
 * and onRefresh is never called from this code.
 */
package com.library.view.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/** A list that asks for the next page when the user scrolls to its end. */
public class RefreshAndLoadMoreView extends FrameLayout {

    public interface LoadAndRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final ListView listView;
    private LoadAndRefreshListener listener;
    private boolean refreshing;
    private boolean loading;

    public RefreshAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // With 20 rows and 8 visible from row 12, 12 + 8 reaches 20 and a load starts; an
                // empty list (total 0) never triggers one.
                if (total > 0 && first + visible >= total && !loading && listener != null) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLoadAndRefreshListener(LoadAndRefreshListener listener) {
        this.listener = listener;
    }

    public ListView getListView() {
        return listView;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onLoadFinish() {
        refreshing = false;
        loading = false;
    }
}
