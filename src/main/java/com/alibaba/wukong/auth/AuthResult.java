package com.alibaba.wukong.auth;

/**
 * The sign-in service's answer: the user, its domain and nick, and the tokens.
 */
public class AuthResult {
    public Long openId;
    public String domain;
    public String nick;
    public String accessToken;
    public String refreshToken;
}
