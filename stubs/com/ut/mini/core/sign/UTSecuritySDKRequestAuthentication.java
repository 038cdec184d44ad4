// Stands in for the UT analytics SDK's security-SDK request signer (not served): it keeps the app key; nothing is sent, so nothing is signed.
package com.ut.mini.core.sign;

public class UTSecuritySDKRequestAuthentication implements IUTRequestAuthentication {
    private final String appKey;

    public UTSecuritySDKRequestAuthentication(String appKey) {
        this.appKey = appKey;
    }

    public String getAppkey() {
        return appKey;
    }
}
