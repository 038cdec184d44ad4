// Stands in for the Flutter engine's v1 plugin registry (io.flutter, not served): what a plugin
// registering through a Registrar is given.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    interface Registrar {
        Activity activity();

        /** The activity while the plugin is attached to one, else the application context. */
        Context activeContext();

        Context context();

        PlatformViewRegistry platformViewRegistry();

        String lookupKeyForAsset(String asset);

        BinaryMessenger messenger();

        Registrar addActivityResultListener(ActivityResultListener listener);

        Registrar addRequestPermissionsResultListener(RequestPermissionsResultListener listener);
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
