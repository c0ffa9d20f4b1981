package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws another view, scaled to fit, on every frame: the board shown on the cast display.
 */
public class MirrorView extends View {
    private View source;

    public MirrorView(Context context) {
        super(context);
    }

    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setV(View source) {
        this.source = source;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
        canvas.save();
        canvas.scale(scale, scale);
        source.draw(canvas);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
