// Stands in for the Flutter engine's v1 plugin registry (io.flutter, not served): what a plugin
// registering through a Registrar is given.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Intent;

public interface PluginRegistry {
    interface Registrar {
        Activity activity();

        BinaryMessenger messenger();

        Registrar addActivityResultListener(ActivityResultListener listener);
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
