/*
 * Configures the login SDK's app provider by setting inherited flags in the constructor and by
 * overriding query methods with fixed answers: region domain CN, recommend page first, mobile,
 * password and one-key login on, and face login and one-key register off. The auth SDK info is
 * read from SecurityGuardHelper extra data at each call rather than stored. Every overridden
 * method first checks the static surgeon hook for its key and, when the key is supported, returns
 * the hook's result instead.
 */
package com.mivano.databox.account.login;

import com.ali.user.mobile.model.RegionInfo;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.securityguard.SecurityGuardHelper;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class AliCloudAppProvider extends DefaultTaobaoAppProvider {
    private static transient ISurgeon $surgeonFlag;
    public static final int ALI_CLOUD_SITE = 52;

    /**
     * Only inherited fields are set here, so any value the superclass reads after construction
     * comes from this constructor; site gets 52 through ALI_CLOUD_SITE.
     */
    public AliCloudAppProvider() {
        isTaobaoApp = false;
        alwaysSMSLoginPriority = true;
        needAlipaySsoGuide = false;
        needTaobaoSsoGuide = false;
        needPwdGuide = false;
        alipaySsoDesKey = "authlogin_tbsdk_android_aes128";
        //分配site, ali_cloud为52
        site = ALI_CLOUD_SITE;
        showHistoryFragment = false;
        supportTwoStepMobileRegister = false;
        // supportOneKeyLogin and supportOneKeyRegister are also overridden below with matching
        // values, so changing only these fields may not change what those methods report.
        supportOneKeyLogin = true;
        supportOneKeyRegister = false;
        orientation = -1;
    }

    @Override
    public RegionInfo getCurrentRegion() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1467443194")) {
            return (RegionInfo) surgeon.surgeon$dispatch("-1467443194", new Object[]{this});
        }
        // A new RegionInfo is built on every call, so callers never share a cached instance; only
        // its domain is set.
        RegionInfo list = new RegionInfo();
        list.domain = "CN";
        return list;
    }

    @Override
    public String getAuthSDKInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "997911300")) {
            return (String) surgeon.surgeon$dispatch("997911300", new Object[]{this});
        }
        return SecurityGuardHelper.getExtraData("auth_sdk_secret");
    }

    @Override
    public boolean isRecommendPageFirst() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1836940155")) {
            return (Boolean) surgeon.surgeon$dispatch("1836940155", new Object[]{this});
        }
        return true;
    }

    @Override
    public boolean supportFaceLogin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "908224525")) {
            return (Boolean) surgeon.surgeon$dispatch("908224525", new Object[]{this});
        }
        return false;
    }

    @Override
    public boolean supportMobileLogin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1171471022")) {
            return (Boolean) surgeon.surgeon$dispatch("-1171471022", new Object[]{this});
        }
        return true;
    }

    @Override
    public boolean supportOneKeyLogin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "453239753")) {
            return (Boolean) surgeon.surgeon$dispatch("453239753", new Object[]{this});
        }
        return true;
    }

    @Override
    public boolean supportOneKeyRegister() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1236197117")) {
            return (Boolean) surgeon.surgeon$dispatch("1236197117", new Object[]{this});
        }
        return false;
    }

    @Override
    public boolean supportPwdLogin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "324983469")) {
            return (Boolean) surgeon.surgeon$dispatch("324983469", new Object[]{this});
        }
        return true;
    }
}
