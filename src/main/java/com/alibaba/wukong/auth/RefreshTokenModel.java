package com.alibaba.wukong.auth;

/**
 * The request of a token refresh: the refresh token.
 */
public class RefreshTokenModel {
    public String refreshToken;
}
