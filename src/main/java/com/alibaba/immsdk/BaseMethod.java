/*
 * Base for named method handlers: a handler accepts a call only when the call's method name equals
 * getMethodName, then handle processes it.
 */
package com.alibaba.immsdk;

import com.alibaba.core.IMMSdk;

abstract class BaseMethod {
    protected IMMSdk immSdk;

    BaseMethod(IMMSdk immSdk) {
        this.immSdk = immSdk;
    }

    abstract String getMethodName();

    abstract void handle(ImmsdkCallHandler call, ImmsdkResultHandler result);

    boolean canHandle(ImmsdkCallHandler call) {
        return call.getMethod().equals(getMethodName());
    }
}
