// Stands in for the anti-theft-chain SDK's request parameters, not served: holds what the caller sets.
package com.youku.antitheftchain.interfaces;

import android.content.Context;

/**
 * Each setter only stores its argument, and no member reads any stored field back.
 */
public class AntiTheftChainParam {
    private int authCode;
    private String appSecret;
    private String appKey;
    private Context context;
    private String utdid;
    private String vid;
    private AntiTheftChainClientType clientType;

    public void setAuthCode(int authCode) {
        this.authCode = authCode;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setClientType(AntiTheftChainClientType clientType) {
        this.clientType = clientType;
    }
}
