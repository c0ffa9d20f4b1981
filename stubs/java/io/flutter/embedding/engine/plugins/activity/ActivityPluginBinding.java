// Stand-in for Flutter's ActivityPluginBinding (Flutter embedding is not on Maven Central).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    /**
     * Only getActivity is offered, while Flutter's binding also registers activity-result,
     * permission-result and new-intent listeners.
     */
    Activity getActivity();
}
