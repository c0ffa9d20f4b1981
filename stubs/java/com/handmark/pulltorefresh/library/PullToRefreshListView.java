// Stand-in for Android-PullToRefresh's PullToRefreshListView (see PullToRefreshBase).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A ListView whose first row is the refresh header, as in the library: item positions count it.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private ProgressBar header;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        header = new ProgressBar(context);
        header.setVisibility(View.GONE);
        list.addHeaderView(header, null, false);
        return list;
    }

    @Override
    protected void showHeader(boolean show) {
        header.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
