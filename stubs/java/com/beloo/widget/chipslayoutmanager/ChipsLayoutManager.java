// Stand-in for com.beloo.widget:ChipsLayoutManager (not served): chips laid out in rows that wrap, built on Flexbox.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class ChipsLayoutManager extends FlexboxLayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private final boolean scrollingEnabled;

    private ChipsLayoutManager(Context context, Builder builder) {
        // Here the layout comes from FlexboxLayoutManager, whereas the library's
        // ChipsLayoutManager extends RecyclerView.LayoutManager and places the chips itself.
        super(context, builder.orientation == VERTICAL ? FlexDirection.COLUMN : FlexDirection.ROW, FlexWrap.WRAP);
        scrollingEnabled = builder.scrollingEnabled;
        // row strategy 1 (fill space) spreads a row's chips; the last row keeps them packed when withLastRow
        setJustifyContent(builder.rowStrategy == 1 && !builder.withLastRow ? JustifyContent.SPACE_BETWEEN : JustifyContent.FLEX_START);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollingEnabled && super.canScrollHorizontally();
    }

    public static class Builder {
        private final Context context;
        private boolean scrollingEnabled = true;
        private int orientation = HORIZONTAL;
        private int rowStrategy;
        private boolean withLastRow;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        /** Rows wrap by width; the count cap is not enforced. */
        public Builder setMaxViewsInRow(int max) {
            // The value is ignored in this stub, while the library's builder caps how many chips
            // one row takes.
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            this.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(context, this);
        }
    }
}
