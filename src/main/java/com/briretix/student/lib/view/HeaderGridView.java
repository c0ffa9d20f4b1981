/*
 * Puts one header view in the first cell of a GridView by wrapping the adapter. The wrapper pads
 * the rest of that row with blank views and shifts item positions by the column count.
 * addHeaderView must be called before setAdapter; a header added later has no effect until the
 * adapter is set again.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView with a header: the header takes the first row (its first cell; the rest of the row
 * stays empty), so item positions start after one row of columns.
 */
public class HeaderGridView extends GridView {
    private View header;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        header = view;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no header, the adapter is passed through unchanged.
        super.setAdapter(header == null ? adapter : new WithHeader(adapter));
    }

    private class WithHeader extends BaseAdapter {
        private final ListAdapter items;

        WithHeader(ListAdapter items) {
            this.items = items;
            // Forwards the wrapped adapter's change notices, so the grid refreshes when the items
            // change.
            items.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int columns() {
            // Guards against a column count below 1, so there is always at least one header slot.
            return Math.max(1, getNumColumns());
        }

        @Override
        public int getCount() {
            // With 3 columns and 5 items the count is 8: positions 0 to 2 are the header row, and
            // positions 3 to 7 are items 0 to 4.
            return columns() + items.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < columns() ? null : items.getItem(position - columns());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Header-row cells use IGNORE_ITEM_VIEW_TYPE, so the grid does not recycle them into
            // item slots.
            return position < columns() ? IGNORE_ITEM_VIEW_TYPE : items.getItemViewType(position - columns());
        }

        @Override
        public int getViewTypeCount() {
            return items.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The same header instance is returned every time, while the blank filler views are
            // created fresh on each call.
            if (position == 0) return header;
            if (position < columns()) return new View(getContext());
            return items.getView(position - columns(), convertView, parent);
        }
    }
}
