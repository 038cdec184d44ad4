// Stand-in for the sign-in SDK's environment, which Maven Central doesn't serve.
package com.taobao.login4android.constants;

public enum LoginEnvType {
    ONLINE,
    PRE
}
