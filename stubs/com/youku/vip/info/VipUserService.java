// Stands in for the Youku VIP (membership) SDK, not served: no Youku account is signed in here, so there is no member record and every lookup answers "not a member".
package com.youku.vip.info;

import com.youku.vip.info.entity.VipUserInfo;

public class VipUserService {
    private static final VipUserService INSTANCE = new VipUserService();

    public static VipUserService getInstance() {
        return INSTANCE;
    }

    public VipUserInfo getUserInfo() {
        return null;
    }

    public void getUserInfoNewest(IUserInfoListener listener) {
        if (listener != null) {
            listener.onErrorResponse("no Youku account is signed in");
        }
    }

    public boolean isPower(int powerId, String bizId) {
        return false;
    }
}
