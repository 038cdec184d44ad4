/*
 * Callback that receives one MethodChannel call and has to answer it through the given result
 * object.
 */
package com.mivano.databox.flutter.channel;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface MethodCallListener {
    void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result);
}
