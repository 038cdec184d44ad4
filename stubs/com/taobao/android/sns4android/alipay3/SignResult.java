// Stand-in for the third-party sign-in SDK's signing result, which Maven Central doesn't serve.
package com.taobao.android.sns4android.alipay3;

public class SignResult {
}
