/*
 * Declares the security service: its app key, app id and SecurityGuardManager.
 */
package com.yunos.tvhelper.support.api;

import com.taobao.wireless.security.sdk.SecurityGuardManager;

public class SecguardPublic {

    public interface ISecguard {
        String appKey();

        String appId();

        SecurityGuardManager me();
    }
}
