// Stands in for the Youku VIP SDK's member-info listener, not served.
package com.youku.vip.info;

import com.youku.vip.info.entity.VipUserInfo;

public interface IUserInfoListener {
    void onGetNewestMemberInfo(VipUserInfo vipUserInfo);

    void onErrorResponse(String msg);
}
