// Stand-in for Flutter's PlatformView (Flutter embedding is not on Maven Central).
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
