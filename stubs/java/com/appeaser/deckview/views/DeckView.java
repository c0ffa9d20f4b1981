// Stand-in for the DeckView library (com.appeaser.deckview, not served): a stack of cards, each swiped away sideways.
package com.appeaser.deckview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 卡片叠放的视图：每条数据一张 DeckChildView，后面的卡片逐张向下错开；点击顶上的卡片交给回调，
 * 横向划走则移除它。数据由 Callback 提供，notifyDataSetChanged 后重建。
 */
public class DeckView<T> extends FrameLayout {

    public interface Callback<T> {
        ArrayList<T> getData();

        void loadViewData(WeakReference<DeckChildView<T>> dcv, T item);

        void unloadViewData(T item);

        void onViewDismissed(T item);

        void onItemClick(T item);

        void onNoViewsToDeck();
    }

    private static final int MAX_VISIBLE = 4;
    private Callback<T> mCallback;
    private final ArrayList<T> mItems = new ArrayList<>();

    public DeckView(Context context) {
        super(context);
    }

    public DeckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(Callback<T> callback) {
        mCallback = callback;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mCallback == null) return;
        for (T item : mItems) mCallback.unloadViewData(item);
        mItems.clear();
        removeAllViews();
        ArrayList<T> data = mCallback.getData();
        if (data != null) mItems.addAll(data);
        if (mItems.isEmpty()) {
            mCallback.onNoViewsToDeck();
            return;
        }
        float step = 12 * getResources().getDisplayMetrics().density;
        // Only the first MAX_VISIBLE items get a card here, and later items appear only after the
        // cards above them are dismissed, unlike the DeckView library, whose stack scrolls through
        // every item.
        int count = Math.min(MAX_VISIBLE, mItems.size());
        // 最下面的先加，第一条数据在最上面
        for (int i = count - 1; i >= 0; i--) {
            final T item = mItems.get(i);
            DeckChildView<T> child = new DeckChildView<>(getContext());
            child.setTranslationY(i * step);
            child.setScaleX(1f - i * 0.04f);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = (int) (count * step);
            addView(child, lp);
            child.setOnClickListener(v -> mCallback.onItemClick(item));
            child.setOnDismissListener(() -> dismiss(item));
            mCallback.loadViewData(new WeakReference<>(child), item);
        }
    }

    private void dismiss(T item) {
        mItems.remove(item);
        mCallback.onViewDismissed(item);
        notifyDataSetChanged();
    }

    /** 顶上的卡片 */
    public View getTopChild() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
