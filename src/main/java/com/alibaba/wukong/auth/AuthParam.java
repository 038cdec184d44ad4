package com.alibaba.wukong.auth;

/**
 * The parameters of one way of signing in, taken by IAuthService.login.
 */
public class AuthParam {
}
