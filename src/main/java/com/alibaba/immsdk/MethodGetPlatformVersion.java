/*
 * Answers "getPlatformVersion" with "Android " followed by Build.VERSION.RELEASE. It ignores the
 * call arguments and does not use the SDK.
 */
package com.alibaba.immsdk;

import android.os.Build;

import com.alibaba.core.IMMSdk;

class MethodGetPlatformVersion extends BaseMethod {

    MethodGetPlatformVersion(IMMSdk immSdk) {
        super(immSdk);
    }

    @Override
    void handle(ImmsdkCallHandler callHandler, ImmsdkResultHandler resultHandler) {
        resultHandler.success("Android " + Build.VERSION.RELEASE);
    }

    @Override
    String getMethodName() {
        return "getPlatformVersion";
    }
}
