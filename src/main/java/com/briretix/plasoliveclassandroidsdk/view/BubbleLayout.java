/*
 * Paints a white rounded box whose top edge carries a centred triangular arrow. The view shifts
 * its children down by the arrow height so they sit inside the box, and its own drawing lies
 * beneath them.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A rounded box with a small arrow at its top edge, the background of the tool popups.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrow;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the bubble would never be painted.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        // Equal to 8 dp, this value is the arrow height, half the arrow base and the corner
        // radius; at density 2 it is 16 px.
        arrow = 8 * context.getResources().getDisplayMetrics().density;
        // Top padding grows by the arrow height so children sit below the arrow.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) arrow, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The box starts arrow pixels down, leaving the strip above for the triangle.
        path.addRoundRect(0, arrow, getWidth(), getHeight(), arrow, arrow, Path.Direction.CW);
        float mid = getWidth() / 2f;
        path.moveTo(mid - arrow, arrow);
        // The apex sits at the top centre, on a base 2 × arrow wide.
        path.lineTo(mid, 0);
        path.lineTo(mid + arrow, arrow);
        path.close();
        canvas.drawPath(path, paint);
        // Children are drawn after onDraw, so they appear on top of the bubble.
        super.onDraw(canvas);
    }
}
