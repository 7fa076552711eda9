/*
 * Two-column grid that turns scrolling to the end into onLoadMore calls and startRefresh into
 * onRefresh calls. Each request sets a busy flag before the listener runs and clears it only when
 * its stop method is called, so a request is not repeated while one is pending. The caller must
 * call stopLoadMore or stopRefresh when the work ends, or no further request is made.
 */
package com.evdera.xdddd.utils.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.evdera.xdddd.utils.view.pla.PLA_AdapterView;

/**
 * Two-column list that asks its listener for more items when the end becomes visible.
 */
public class XMultiColumnListView extends PLA_AdapterView<ListAdapter> {
    private IXListViewListener listener;
    /**
     * pullLoadEnable gates load-more; refreshing and loadingMore are the busy flags described
     * above.
     */
    private boolean pullLoadEnable, refreshing, loadingMore;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XMultiColumnListView(Context context) {
        super(context);
        init();
    }

    public XMultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both constructors run init, so every instance gets two columns and the scroll listener.
        setNumColumns(2);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                // Fires when the last visible row reaches the end, for example 8 first visible
                // plus 4 visible against 12 total; totalCount > 0 keeps an empty list from asking
                // for more.
                if (totalCount > 0 && firstVisible + visibleCount >= totalCount
                        && pullLoadEnable && !loadingMore && listener != null) {
                    // Set before the callback, so further scroll events during the load, or a
                    // listener that scrolls, do not request again.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    /**
     * Asks for a refresh unless one is running (until stopRefresh)
     */
    public void startRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loadingMore = false;
    }
}
