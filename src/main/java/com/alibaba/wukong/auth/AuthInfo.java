package com.alibaba.wukong.auth;

/**
 * The signed-in user as the SDK keeps it.
 */
public class AuthInfo {
    public long openId;
    public String domain;
    public String nickname;
    public String accessToken;
    public String refreshToken;
    public long mainOrgId;
}
