/*
 * Login result fields read from the module field of the auth response body.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.auth;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopAliyunCcpAuthLoginResponseModule implements IMTOPDataObject {
    public String accessToken = null;
    public String avatar = null;
    public String defaultDriveId = null;
    /**
     * Null until filled rather than an empty array, so check it before iterating.
     */
    public MtopAliyunCcpAuthLoginResponseExistLink[] existLink = null;
    public String expireTime;
    /**
     * No initializer: expiresIn is 0 and expireTime null when the response leaves them out.
     */
    public int expiresIn;
    public boolean needLink = false;
    public String nickName = null;
    public String refreshToken = null;
    public String requestId = null;
    public String role = null;
    public String state = null;
    public String tokenType = null;
    public String userId = null;
    public String userName = null;
}
