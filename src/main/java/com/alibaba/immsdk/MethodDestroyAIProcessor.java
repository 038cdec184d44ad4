/*
 * Handles the "destroyAIProcessor" channel call: it calls destroyAIProcessor on the SDK, then
 * replies success with a null result once that call returns.
 */
package com.alibaba.immsdk;

import android.util.Log;

import com.alibaba.core.IMMSdk;

class MethodDestroyAIProcessor extends BaseMethod {

    MethodDestroyAIProcessor(IMMSdk immSdk) {
        super(immSdk);
    }

    @Override
    void handle(ImmsdkCallHandler callHandler, ImmsdkResultHandler resultHandler) {
        immSdk.destroyAIProcessor();
        // Not reached if destroyAIProcessor throws.
        resultHandler.success(null);
        Log.d("plugin", "AI is destroyed");
    }

    @Override
    String getMethodName() {
        return "destroyAIProcessor";
    }
}
