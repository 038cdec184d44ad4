// Stands in for the Youku passport SDK's user record, not served: the uid its users read.
package com.youku.usercenter.passport.remote;

public class UserInfo {
    public String mUid;
}
