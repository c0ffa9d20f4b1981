package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mini-map shown while casting: a small live copy of the board with a frame. Mode 0 shows it,
 * mode 1 hides it; {@link #switchMode()} toggles.
 */
public class UpimeMap extends View {
    private final Paint frame = new Paint();
    private View mapView;
    private int mode;

    public UpimeMap(Context context) {
        this(context, null);
    }

    public UpimeMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2);
        frame.setColor(Color.parseColor("#3377FF"));
    }

    public void setMapView(View view) {
        mapView = view;
        invalidate();
    }

    public void switchMode() {
        mode = mode == 0 ? 1 : 0;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mapView != null && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) mapView.getWidth(), getHeight() / (float) mapView.getHeight());
            canvas.save();
            canvas.scale(scale, scale);
            mapView.draw(canvas);
            canvas.restore();
        }
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, frame);
    }
}
