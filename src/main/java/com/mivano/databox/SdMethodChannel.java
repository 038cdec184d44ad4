/*
 * Stores the flag MainActivity reads on volume-key presses; only the "flutter.hideVolumeView" call
 * changes it, and a missing boolean argument fails when unboxed.
 */
package com.mivano.databox;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class SdMethodChannel implements MethodChannel.MethodCallHandler {

    boolean hideVolumeViewUp = false;

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if ("flutter.hideVolumeView".equals(methodCall.method)) {
          hideVolumeViewUp = methodCall.argument("hideVolumeView");
            result.success(null);
        }
    }
}
