/*
 * Subclasses FlutterBoost's FlutterFragment, adding and overriding nothing.
 */
package com.mivano.databox.flutter.container;

import com.idlefish.flutterboost.containers.FlutterFragment;

public class DTFlutterFragment extends FlutterFragment {
}
