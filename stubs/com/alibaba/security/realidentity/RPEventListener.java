// Stand-in for the identity-verification SDK's listener, which Maven Central doesn't serve.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult rpResult, String errorCode, String extra);
}
