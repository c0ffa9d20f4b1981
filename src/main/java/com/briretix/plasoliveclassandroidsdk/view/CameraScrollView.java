/*
 * A horizontal scroller for the camera strip. It reports whether content lies beyond the right
 * edge and forwards each scroll change, with old and new offsets, to one optional listener.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal scroller of the camera strip: tells whether more tiles lie to the right and
 * reports scrolling to a listener.
 */
public class CameraScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public CameraScrollView(Context context) {
        super(context);
    }

    public CameraScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    /** True while the content reaches past the right edge. */
    public boolean canScrollRight() {
        // Direction 1 means rightward. Returns false at the end of scrolling or when all the
        // content fits.
        return canScrollHorizontally(1);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; setting null stops forwarding.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
