// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library; on Maven Central only as source, apklib): a view holding a refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the refreshable view (a list) under a "refreshing" header. A pull is not tracked: the
 * listener is told by {@link #setRefreshing()}, as a finished pull would.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private OnRefreshListener<T> listener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** Shows the header and asks the listener to refresh. */
    public void setRefreshing() {
        showHeader(true);
        if (listener != null) listener.onRefresh(this);
    }

    public void onRefreshComplete() {
        showHeader(false);
    }

    protected abstract void showHeader(boolean show);
}
