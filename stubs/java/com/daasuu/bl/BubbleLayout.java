// Stand-in for com.daasuu:BubbleLayout (not served): a FrameLayout drawn as a rounded bubble with an arrow.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arrow;
    private ArrowDirection arrowDirection = ArrowDirection.TOP;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        // The attributes reach only FrameLayout: this stub reads no bubble attributes from XML,
        // unlike BubbleLayout, which takes arrow size, position and colors from its bl_
        // attributes.
        super(context, attrs);
        arrow = 8 * getResources().getDisplayMetrics().density;
        // The fill is always white, with no stroke and no setter for either, unlike the library,
        // which lets the bubble color and stroke be set.
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        applyPadding();
    }

    public BubbleLayout setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        applyPadding();
        invalidate();
        return this;
    }

    /** The content keeps clear of the side the arrow is on. */
    private void applyPadding() {
        int a = (int) arrow;
        setPadding(arrowDirection == ArrowDirection.LEFT ? a : 0, arrowDirection == ArrowDirection.TOP ? a : 0,
                arrowDirection == ArrowDirection.RIGHT ? a : 0, arrowDirection == ArrowDirection.BOTTOM ? a : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        canvas.drawRoundRect(body, arrow, arrow, paint);
        Path path = new Path();
        switch (arrowDirection) {
            case TOP:
                path.moveTo(w / 2 - arrow, body.top); path.lineTo(w / 2, 0); path.lineTo(w / 2 + arrow, body.top);
                break;
            case BOTTOM:
                path.moveTo(w / 2 - arrow, body.bottom); path.lineTo(w / 2, h); path.lineTo(w / 2 + arrow, body.bottom);
                break;
            case LEFT:
                path.moveTo(body.left, h / 2 - arrow); path.lineTo(0, h / 2); path.lineTo(body.left, h / 2 + arrow);
                break;
            default:
                path.moveTo(body.right, h / 2 - arrow); path.lineTo(w, h / 2); path.lineTo(body.right, h / 2 + arrow);
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
