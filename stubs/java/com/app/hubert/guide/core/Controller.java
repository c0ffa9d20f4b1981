// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served by Maven Central): shows a guide over the activity once per label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.List;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final int showCounts;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener listener;
    private FrameLayout layout;
    private int index;

    public Controller(Activity activity, String label, int showCounts, List<GuidePage> pages,
                      OnGuideChangedListener listener) {
        this.activity = activity;
        this.label = label;
        this.showCounts = showCounts;
        this.pages = pages;
        this.listener = listener;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    /** Shows the first page unless the label has been shown showCounts times already (or is showing). */
    public void show() {
        if (layout != null || pages.isEmpty() || prefs().getInt(label, 0) >= showCounts) {
            return;
        }
        prefs().edit().putInt(label, prefs().getInt(label, 0) + 1).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        layout = new FrameLayout(activity);
        layout.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        layout.setClickable(true);
        layout.setOnClickListener(v -> showPage(index + 1));
        content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    private void showPage(int i) {
        if (i >= pages.size()) {
            remove();
            return;
        }
        index = i;
        layout.removeAllViews();
        for (GuidePage.HighLight highLight : pages.get(i).highLights) {
            RectF rect = highLight.getRectF();
            HighlightOptions options = highLight.options;
            if (options == null) {
                continue;
            }
            if (options.onHighlightDrewListener != null) {
                // The listener gets a null canvas here and nothing is cut out of the dimmed layer,
                // unlike NewbieGuide, which draws the highlight and passes the listener the canvas
                // it drew on.
                options.onHighlightDrewListener.onHighlightDrew(null, new RectF(rect));
            }
            if (options.relativeGuide != null) {
                layout.addView(options.relativeGuide.getGuideLayout(layout, rect));
            }
        }
    }

    public void remove() {
        if (layout == null) {
            return;
        }
        ((ViewGroup) layout.getParent()).removeView(layout);
        layout = null;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
