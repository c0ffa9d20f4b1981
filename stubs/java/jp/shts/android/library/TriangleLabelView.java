// Stand-in for com.github.shts:TriangleLabelView (not served): a corner triangle with a short label on it.
package jp.shts.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleLabelView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String primaryText = "";

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        // The attributes are ignored here, while the library's view reads its label text, colours
        // and corner from them.
        super(context, attrs);
        fill.setColor(Color.parseColor("#FF5A5A"));
        text.setColor(Color.WHITE);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText == null ? "" : primaryText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, fill);
        canvas.save();
        canvas.rotate(-45, w / 3, h / 3);
        canvas.drawText(primaryText, w / 3, h / 3, text);
        canvas.restore();
    }
}
