/*
 * Handles the "deleteAIData" channel call: it asks the SDK to delete its AI data, then replies
 * success with a null result.
 */
package com.alibaba.immsdk;

import android.util.Log;

import com.alibaba.core.IMMSdk;

class MethodDeleteAIData extends BaseMethod {

    MethodDeleteAIData(IMMSdk immSdk) {
        super(immSdk);
    }

    @Override
    void handle(ImmsdkCallHandler callHandler, ImmsdkResultHandler resultHandler) {
        immSdk.deleteAIData();
        // Sent only after deleteAIData returns without throwing.
        resultHandler.success(null);
        Log.d("plugin", "AI Data deleted");
    }

    @Override
    String getMethodName() {
        return "deleteAIData";
    }
}
