// Stands in for MemberProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.member;

public interface MemberProvider {
    interface InfoCallback {
        void onSuccess(int vipStatus);
    }

    interface ErrorCallback {
        void onError(String msg);
    }

    boolean isMember(String memberType);

    String getMemberId(String memberType);

    String getVipExpireTime(String memberType);

    void getNewestMemberInfo(InfoCallback infoCallback, ErrorCallback errorCallback);

    int getVipStatus(String memberType);

    String getLoginEmail(String memberType);

    String getLoginMobile(String memberType);
}
