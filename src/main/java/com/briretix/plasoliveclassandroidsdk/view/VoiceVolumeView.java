package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A volume meter of five bars; {@link #setRect(int)} lights the first {@code level} of them.
 */
public class VoiceVolumeView extends View {
    private static final int BARS = 5;
    private final Paint on = new Paint();
    private final Paint off = new Paint();
    private int level;

    public VoiceVolumeView(Context context) {
        this(context, null);
    }

    public VoiceVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        on.setColor(Color.parseColor("#2ECC71"));
        off.setColor(Color.parseColor("#66FFFFFF"));
    }

    public void setRect(int level) {
        this.level = Math.max(0, Math.min(BARS, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barHeight = getHeight() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            float bottom = getHeight() - i * 2 * barHeight;
            canvas.drawRect(0, bottom - barHeight, getWidth(), bottom, i < level ? on : off);
        }
    }
}
