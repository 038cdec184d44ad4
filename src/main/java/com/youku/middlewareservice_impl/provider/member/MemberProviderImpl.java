/*
 * Answers membership questions from the user info cached by VipUserService. When no user info is
 * cached, each getter falls back to false, 0 or null. Member types are string codes chosen by
 * switch: "1", "2" and "3" for the membership checks, and "1" and "4" for the status lookup.
 * getNewestMemberInfo instead asks for fresh info and reports through callbacks.
 */
package com.youku.middlewareservice_impl.provider.member;

import com.youku.middlewareservice.provider.member.MemberProvider;
import com.youku.vip.info.IUserInfoListener;
import com.youku.vip.info.VipUserService;
import com.youku.vip.info.entity.VipUserInfo;

public class MemberProviderImpl implements MemberProvider {
    @Override
    public boolean isMember(String memberType) {
        VipUserInfo vipUserInfo = VipUserService.getInstance().getUserInfo();
        if (vipUserInfo != null) {
            // A String switch on null throws NullPointerException, so memberType must not be null
            // whenever user info is cached; an unknown code falls through to false.
            switch (memberType) {
                case "1":
                    return vipUserInfo.isYouKuMember();
                case "2":
                    return vipUserInfo.isKuMiaoMember();
                case "3":
                    return vipUserInfo.isExperienceMember();
            }
        }
        return false;
    }

    @Override
    public String getMemberId(String memberType) {
        VipUserInfo vipUserInfo = VipUserService.getInstance().getUserInfo();
        if (vipUserInfo != null) {
            // Returns the cached info's memberId, or null when nothing is cached.
            return vipUserInfo.memberId;
        }
        return null;
    }

    @Override
    public String getVipExpireTime(String memberType) {
        VipUserInfo vipUserInfo = VipUserService.getInstance().getUserInfo();
        if (vipUserInfo != null) {
            return vipUserInfo.expTime;
        }
        return null;
    }

    @Override
    public void getNewestMemberInfo(InfoCallback infoCallback, ErrorCallback errorCallback) {
        // The result arrives through the listener rather than as a return value; success passes
        // only the is_vip field on, and a null callback means that outcome is ignored.
        VipUserService.getInstance().getUserInfoNewest(new IUserInfoListener() {
            @Override
            public void onGetNewestMemberInfo(VipUserInfo vipUserInfo) {
                if(infoCallback != null){
                    infoCallback.onSuccess(vipUserInfo.is_vip);
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                if(errorCallback != null){
                    errorCallback.onError(msg);
                }
            }
        });
    }

    @Override
    public int getVipStatus(String memberType) {
        VipUserInfo vipUserInfo = VipUserService.getInstance().getUserInfo();
        if (vipUserInfo != null) {
            // "1" maps to is_vip and "4" to isSportsVip; any other code, for example "2", falls
            // out of the switch and returns 0, just as when no info is cached.
            switch (memberType) {
                case "1":
                    return vipUserInfo.is_vip;
                case "4":
                    return vipUserInfo.isSportsVip;
            }
        }
        return 0;
    }


    @Override
    public String getLoginEmail(String memberType) {
        VipUserInfo vipUserInfo = VipUserService.getInstance().getUserInfo();
        if (vipUserInfo != null) {
            // Login email and mobile below both come from the same cached info and return null
            // when none is cached.
            return vipUserInfo.loginEmail;
        }
        return null;
    }

    @Override
    public String getLoginMobile(String memberType) {
        VipUserInfo vipUserInfo = VipUserService.getInstance().getUserInfo();
        if (vipUserInfo != null) {
            return vipUserInfo.loginMobile;
        }
        return null;
    }
}
