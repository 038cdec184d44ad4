// Stands in for FlutterBoost's plugin (com.idlefish.flutterboost, not served): the side that tells
// the Dart router the app went to the foreground or background. No engine runs here, so the
// events reach no Dart side.
package com.idlefish.flutterboost;

public class FlutterBoostPlugin {
    private boolean foreground;

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }
}
