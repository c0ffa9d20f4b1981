// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served by Maven Central): lets the caller adjust a highlight before it is drawn.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
