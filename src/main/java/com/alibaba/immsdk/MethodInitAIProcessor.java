/*
 * Handles "initAIProcessor": it reads the integer numOfThreads argument, passes it to the SDK's
 * initAIProcessor, and replies success with null.
 */
package com.alibaba.immsdk;

import android.util.Log;

import com.alibaba.core.IMMSdk;

import java.util.Map;

class MethodInitAIProcessor extends BaseMethod {

    MethodInitAIProcessor(IMMSdk immSdk) {
        super(immSdk);
    }

    @Override
    void handle(ImmsdkCallHandler callHandler, ImmsdkResultHandler resultHandler) {
        Map<String, Integer> arguments =  (Map<String, Integer>) callHandler.getArguments();
        // Auto-unboxing means a missing numOfThreads key gives null, which throws
        // NullPointerException before the SDK is called.
        int numOfThreads = arguments.get("numOfThreads");
        immSdk.initAIProcessor(numOfThreads);
        resultHandler.success(null);
        Log.d("plugin", "AI is inited");
    }

    @Override
    String getMethodName() {
        return "initAIProcessor";
    }
}
