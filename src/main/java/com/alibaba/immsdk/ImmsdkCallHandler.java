/*
 * Wraps a Flutter MethodCall and exposes its method name and arguments.
 */
package com.alibaba.immsdk;

import io.flutter.plugin.common.MethodCall;

class ImmsdkCallHandler {
    private MethodCall call;
    ImmsdkCallHandler (MethodCall call){
        this.call = call;
    }
    String getMethod() {
        return call.method;
    }
    <T> T getArguments() {
        // The cast is unchecked, so a wrong type fails at the caller's assignment, not here.
        return (T) call.arguments;
    }
}
