// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served by Maven Central): one page of a guide, a list of highlights.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    /** A highlight is a view (located when the page is shown) or a fixed rectangle in window coordinates. */
    public static class HighLight {
        public final View view;
        public final RectF rect;
        public final HighlightOptions options;

        HighLight(View view, RectF rect, HighlightOptions options) {
            this.view = view;
            this.rect = rect;
            this.options = options;
        }

        public RectF getRectF() {
            if (view == null) {
                return new RectF(rect);
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);
            return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }

    public final List<HighLight> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        highLights.add(new HighLight(view, null, options));
        return this;
    }

    public GuidePage addHighLightWithOptions(RectF rectF, HighlightOptions options) {
        highLights.add(new HighLight(null, rectF, options));
        return this;
    }
}
