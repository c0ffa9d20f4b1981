/*
 * Installs itself as the Factory2 of the activity's inflater, so every view inflated for that
 * activity passes through it. The activity gets the first chance to build each view; otherwise the
 * view is built by class name. Views tagged "skin" are handed to SkinManager, which colours them
 * at once and again on every skin change.
 */
package com.briretix.plasoliveclassandroidsdk.skin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A LayoutInflater factory for the classroom: views whose tag is "skin" get the skin's
 * background, now and whenever the skin changes. The activity's own inflation runs as before.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    private final Activity activity;

    private SkinInflaterFactory(Activity activity) {
        this.activity = activity;
    }

    /** Must run before super.onCreate, while the inflater has no factory yet. */
    public static void setFactory(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // LayoutInflater accepts only one factory and throws when a second is set. An inflater
        // that already has one keeps it, and no view of this activity is skinned.
        if (inflater.getFactory2() == null) {
            inflater.setFactory2(new SkinInflaterFactory(activity));
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = activity.onCreateView(parent, name, context, attrs);
        if (view == null) {
            try {
                // Unqualified names get a package prefix: "TextView" becomes
                // android.widget.TextView, while a name containing a dot is used as it is.
                view = LayoutInflater.from(context).cloneInContext(context)
                        .createView(name, name.contains(".") ? null : prefix(name), attrs);
            } catch (Exception e) {
                // Returning null lets LayoutInflater build the view itself, but that view is then
                // never registered for skinning.
                return null;
            }
        }
        // The tag is read from the attributes while the view is constructed, so android:tag="skin"
        // in the layout is what opts a view in.
        if (view != null && "skin".equals(view.getTag())) {
            SkinManager.get().register(view);
        }
        return view;
    }

    private static String prefix(String name) {
        return "View".equals(name) || "ViewStub".equals(name) || "SurfaceView".equals(name)
                || "TextureView".equals(name) ? "android.view." : "android.widget.";
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The older entry point has no parent and reuses the same path.
        return onCreateView(null, name, context, attrs);
    }
}
