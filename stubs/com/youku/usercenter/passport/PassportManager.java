// Stands in for the Youku passport (sign-in) SDK's manager, not served: no Youku account is signed in, so the user record is empty.
package com.youku.usercenter.passport;

public class PassportManager {
    private static final PassportManager INSTANCE = new PassportManager();

    public static class UserInfo {
        public String mNickName;
        public String mUid;
        public String mYid;
        public String mYoukuUid;
        public String mAvatarUrl;
    }

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return new UserInfo();
    }
}
