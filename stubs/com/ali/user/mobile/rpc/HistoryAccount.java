// Stand-in for the sign-in SDK's remembered account, which Maven Central doesn't serve.
package com.ali.user.mobile.rpc;

public class HistoryAccount {
    public String loginPhone;
    /** 1 when the account has a password. */
    public int hasPwd;
}
