// Stand-in for the sign-in SDK's third-party account, which Maven Central doesn't serve.
package com.ali.user.mobile.login.model;

public class SNSSignInAccount {
    public String snsType;
    public String userId;
    public String token;
    public String email;
    public String firstName;
    public String trustOpenId;
}
