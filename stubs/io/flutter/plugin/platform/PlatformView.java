// Stands in for the Flutter engine's platform view (io.flutter, not served): a native view that a
// Flutter page embeds. No Flutter engine runs here, so none is ever embedded.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
