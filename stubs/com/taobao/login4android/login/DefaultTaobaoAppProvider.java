// Stand-in for the sign-in SDK's app settings, which Maven Central doesn't serve: the settings an
// app sets or overrides, with the SDK's defaults.
package com.taobao.login4android.login;

import com.ali.user.mobile.model.RegionInfo;

import java.util.Locale;

public class DefaultTaobaoAppProvider {
    protected boolean isTaobaoApp = true;
    protected boolean alwaysSMSLoginPriority;
    protected boolean needAlipaySsoGuide = true;
    protected boolean needTaobaoSsoGuide = true;
    protected boolean needPwdGuide = true;
    protected String alipaySsoDesKey;
    protected int site;
    protected boolean showHistoryFragment = true;
    protected boolean supportTwoStepMobileRegister;
    protected boolean supportOneKeyLogin;
    protected boolean supportOneKeyRegister;
    protected int orientation;

    public boolean isShowHistoryFragment() {
        return showHistoryFragment;
    }

    public RegionInfo getCurrentRegion() {
        return null;
    }

    public String getAuthSDKInfo() {
        return null;
    }

    public boolean isRecommendPageFirst() {
        return false;
    }

    public boolean supportFaceLogin() {
        return false;
    }

    public boolean supportMobileLogin() {
        return true;
    }

    public boolean supportOneKeyLogin() {
        return supportOneKeyLogin;
    }

    public boolean supportOneKeyRegister() {
        return supportOneKeyRegister;
    }

    public boolean supportPwdLogin() {
        return true;
    }

    public int getSite() {
        return site;
    }

    public String getAppkey() {
        return null;
    }

    public String getTTID() {
        return null;
    }

    public String getDeviceId() {
        return null;
    }

    public Locale getCurrentLanguage() {
        return null;
    }

    public String getOceanAppkey() {
        return null;
    }
}
