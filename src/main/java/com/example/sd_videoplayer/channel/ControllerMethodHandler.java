/*
 * Method channel handler whose onMethodCall body is empty, so every incoming call is dropped
 * without any reply.
 */
package com.example.sd_videoplayer.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ControllerMethodHandler implements MethodChannel.MethodCallHandler {

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    }
}
