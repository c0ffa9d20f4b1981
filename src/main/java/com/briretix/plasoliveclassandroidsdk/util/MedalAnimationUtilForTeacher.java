/*
 * Plays the teacher's medal animation in the 4:3 classroom. getInstance points one shared instance
 * at the current activity and root layout. start centres the medal layout in that parent and shows
 * its tip. After one layout pass it measures the distance to the target view, then animates the
 * medal there while shrinking it. When the animation ends the medal is removed, and the held
 * references are dropped unless a newer call has replaced them.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.briretix.plasoliveclassandroidsdk.view.v2.MedalAnimationLayout;

/**
 * The medal celebration a teacher sees in the 4:3 classroom: the medal and its tip appear in the
 * middle of the class, then fly into the member button and go.
 */
public class MedalAnimationUtilForTeacher {
    static final long SHOW_MILLIS = 1200;
    static final long FLY_MILLIS = 600;

    /**
     * One shared instance; each getInstance call replaces the activity and parent it works on.
     */
    private static MedalAnimationUtilForTeacher instance;

    private upimefActivity activity;
    private ConstraintLayout parent;

    public static synchronized MedalAnimationUtilForTeacher getInstance(upimefActivity activity, ConstraintLayout parent) {
        if (instance == null) {
            instance = new MedalAnimationUtilForTeacher();
        }
        instance.activity = activity;
        instance.parent = parent;
        return instance;
    }

    public void start(Context context, MedalAnimationLayout layout, View target, String text) {
        // A finishing activity or a missing parent drops the held references and adds nothing.
        if (parent == null || activity == null || activity.isFinishing()) {
            activity = null;
            parent = null;
            return;
        }
        // Captured so the end listener removes the medal from the parent it was added to, even if
        // a later getInstance call changes parent.
        ConstraintLayout host = parent;
        layout.showTvtip(true, text);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Constraining all four edges to the parent centres the medal.
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // layout must not already have a parent, because addView throws when a child already has
        // one.
        parent.addView(layout, lp);
        layout.setVisibility(View.VISIBLE);
        // Posted so positions and sizes are read after layout; before that, widths are 0.
        layout.post(() -> {
            int[] from = new int[2];
            int[] to = new int[2];
            layout.getLocationInWindow(from);
            target.getLocationInWindow(to);
            // Centre-to-centre offset in window coordinates. Example: a medal at x 400 with width
            // 200 (centre 500) and a target at x 900 with width 40 (centre 920) give dx 420.
            float dx = to[0] + target.getWidth() / 2f - from[0] - layout.getWidth() / 2f;
            float dy = to[1] + target.getHeight() / 2f - from[1] - layout.getHeight() / 2f;
            AnimatorSet fly = new AnimatorSet();
            fly.playTogether(ObjectAnimator.ofFloat(layout, View.TRANSLATION_X, 0, dx),
                    ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y, 0, dy),
                    ObjectAnimator.ofFloat(layout, View.SCALE_X, 1f, 0.2f),
                    ObjectAnimator.ofFloat(layout, View.SCALE_Y, 1f, 0.2f));
            // The medal holds in the middle for 1200 ms, then flies and shrinks to a fifth over
            // 600 ms, 1.8 s in all.
            fly.setStartDelay(SHOW_MILLIS);
            fly.setDuration(FLY_MILLIS);
            fly.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    host.removeView(layout);
                    // References are cleared only if no later call has set a different parent in
                    // the meantime.
                    if (parent == host) {
                        activity = null;
                        parent = null;
                    }
                }
            });
            fly.start();
        });
    }
}
