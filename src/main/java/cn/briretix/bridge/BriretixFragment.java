/*
 * Hosts the board's Flutter screen on an engine that is already cached. It can also render what
 * that screen shows into a bitmap.
 */
package cn.briretix.bridge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import io.flutter.embedding.android.FlutterFragment;

/**
 * The board's Flutter screen, on the cached engine.
 */
public class BriretixFragment extends FlutterFragment {

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        // The builder's constructor is protected, so an empty anonymous subclass is made to reach
        // it. Passing this class makes the builder create this fragment type.
        return new CachedEngineFragmentBuilder(BriretixFragment.class, engineId) { };
    }

    /** A picture of the board as shown now; null before it is laid out. */
    public Bitmap getBitmap() {
        View view = getView();
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) return null;
        // One ARGB_8888 pixel takes 4 bytes. A 1080×720 view gives a bitmap of about 3.1 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
