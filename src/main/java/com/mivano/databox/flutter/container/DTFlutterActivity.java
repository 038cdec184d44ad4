package com.mivano.databox.flutter.container;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

/**
 * The app's container of one Flutter page.
 */
public class DTFlutterActivity extends FlutterBoostActivity {
}
