package com.alibaba.wukong.auth;

/**
 * A request model of the sign-in and setting services.
 */
public class SettingModel {
}
