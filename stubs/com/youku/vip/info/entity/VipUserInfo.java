// Stands in for the Youku VIP SDK's member record, not served: the fields and flags its readers use.
package com.youku.vip.info.entity;

public class VipUserInfo {
    public String memberId;
    public String expTime;
    public int is_vip;
    public int isSportsVip;
    public String loginEmail;
    public String loginMobile;
    public boolean youKuMember;
    public boolean kuMiaoMember;
    public boolean experienceMember;

    public boolean isYouKuMember() {
        return youKuMember;
    }

    public boolean isKuMiaoMember() {
        return kuMiaoMember;
    }

    public boolean isExperienceMember() {
        return experienceMember;
    }
}
