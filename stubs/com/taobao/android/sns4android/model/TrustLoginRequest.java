// Stand-in for the third-party sign-in SDK's trust sign-in request body, which Maven Central
// doesn't serve.
package com.taobao.android.sns4android.model;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;

public class TrustLoginRequest extends MemberRequestBase {
    public int targetSite;
}
