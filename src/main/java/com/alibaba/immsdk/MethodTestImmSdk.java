/*
 * Handles the "testImmSdk" call by logging its string argument and replying with a null success
 * value, without calling into the SDK.
 */
package com.alibaba.immsdk;

import android.util.Log;

import com.alibaba.core.IMMSdk;

 class MethodTestImmSdk extends BaseMethod {

    MethodTestImmSdk(IMMSdk immSdk) {
        super(immSdk);
    }

    @Override
    void handle(ImmsdkCallHandler handler, ImmsdkResultHandler resultHandler) {
        // Arguments must be a String or the cast throws.
        String param = (String) handler.getArguments();
        Log.d("plugin", param);
        resultHandler.success(null);
    }

    @Override
    String getMethodName() {
        return "testImmSdk";
    }
}
