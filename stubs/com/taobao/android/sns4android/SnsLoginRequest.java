// Stand-in for the third-party sign-in SDK's request body, which Maven Central doesn't serve.
package com.taobao.android.sns4android;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;

public class SnsLoginRequest extends MemberRequestBase {
    public String snsType;
    public String token;
    public String email;
    public String firstName;
    public String trustOpenId;
    public String locale;
}
