/*
 * Paints skinned views with the current skin's background. register colours a newly inflated view
 * at once. apply repaints every live view when SkinHelper.setSkin changes the skin, and drops
 * views that have been collected. getColor resolves a colour resource from the plug-in resources
 * when they are set, else from the context held by Globals.
 */
package com.briretix.plasoliveclassandroidsdk.skin;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the views that follow the skin (registered by SkinInflaterFactory) and recolours them.
 * A skin plug-in package would bring its own Resources; none is loaded, so colours come from the
 * app's resources.
 */
public final class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    /**
     * Weak references mean a registered view never keeps a finished activity alive. Cleared
     * entries are only removed in apply. These views must be touched on the main thread.
     */
    private final List<WeakReference<View>> skinViews = new ArrayList<>();
    private Resources pluginResources;

    public static SkinManager get() {
        return INSTANCE;
    }

    /** The resources of a loaded skin plug-in, or null. */
    public Resources getPlugintResources() {
        return pluginResources;
    }

    public int getColor(int colorRes) {
        if (pluginResources != null) {
            // Passing a null theme resolves the colour without theme attributes.
            return pluginResources.getColor(colorRes, null);
        }
        return ContextCompat.getColor(cn.briretix.Globals.INSTANCE.getContext(), colorRes);
    }

    void register(View view) {
        skinViews.add(new WeakReference<>(view));
        SkinBean skin = SkinHelper.getCurrentSkin();
        // Color.parseColor yields an opaque colour; for example, "#1E2A24" becomes 0xFF1E2A24.
        if (skin != null) view.setBackgroundColor(Color.parseColor(skin.background));
    }

    void apply(SkinBean skin) {
        for (Iterator<WeakReference<View>> it = skinViews.iterator(); it.hasNext(); ) {
            View view = it.next().get();
            if (view == null) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                it.remove();
            } else {
                view.setBackgroundColor(Color.parseColor(skin.background));
            }
        }
    }
}
