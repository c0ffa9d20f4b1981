// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served by Maven Central): entry point and builder.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private int showCounts = 1;
        private final List<GuidePage> pages = new ArrayList<>();
        private OnGuideChangedListener listener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike NewbieGuide, whose show throws when no label was set, this stub passes a null
         * label on.
         */
        public Controller show() {
            Controller controller = new Controller(activity, label, showCounts, pages, listener);
            controller.show();
            return controller;
        }
    }
}
