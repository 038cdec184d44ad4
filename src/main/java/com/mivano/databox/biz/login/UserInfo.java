/*
 * Snake_case counterpart of LoginResult: an AccountInfo mapped by fastjson from keys such as
 * access_token and default_drive_id, with the same getters. Several fields are named differently
 * from their keys, so the pin getters read encryptPinExists (data_pin_setup) and
 * encryptPinSavedInServer (data_pin_saved). Nullable Booleans become primitives through
 * NumberParser with false as the fallback, and a missing expires_in becomes 0.
 */
package com.mivano.databox.biz.login;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import unnamed.AccountInfo;
import unnamed.AccountUserData;
import unnamed.NumberParser;

public class UserInfo extends AccountInfo implements Serializable {

    @JSONField(name = "access_token")
    public String accessToken;

    @JSONField(name = "avatar")
    public String avatar;

    @JSONField(name = "default_drive_id")
    public String driveId;

    @JSONField(name = "data_pin_setup")
    public Boolean encryptPinExists;

    @JSONField(name = "data_pin_saved")
    public Boolean encryptPinSavedInServer;

    @JSONField(name = "expire_time")
    public String expireTime;

    /**
     * Integer here, unlike LoginResult's Long; getExpiresIn widens it to long, so 7200 becomes
     * 7200L and null becomes 0.
     */
    @JSONField(name = "expires_in")
    public Integer expiresIn;

    @JSONField(name = "nick_name")
    public String nickName;

    @JSONField(name = "need_link")
    public Boolean needLink;

    @JSONField(name = "refresh_token")
    public String refreshToken;

    @JSONField(name = "role")
    public String role;

    @JSONField(name = "state")
    public String state;

    @JSONField(name = "status")
    public String status;

    @JSONField(name = "token_type")
    public String tokenType;

    /**
     * Parsed as UserData, the snake_case variant of the user data.
     */
    @JSONField(name = "user_data")
    public UserData userData;

    @JSONField(name = "user_id")
    public String userId;

    @JSONField(name = "user_name")
    public String userName;

    @JSONField(name = "valid")
    public Boolean valid;

    @JSONField(name = "need_rp_verify")
    public Boolean needRpVerify;

    /**
     * Has no JSONField, so fastjson matches it by its own name, phone.
     */
    public String phone;

    /**
     * Primitive, so an absent key leaves it false.
     */
    @JSONField(name = "is_first_login")
    public boolean isFirstLogin;


    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public boolean getDataPinSaved() {
        return NumberParser.toBoolean(encryptPinSavedInServer, false);
    }

    @Override
    public boolean getDataPinSetUp() {
        return NumberParser.toBoolean(encryptPinExists, false);
    }

    @Override
    public String getDriveId() {
        return driveId;
    }

    @Override
    public String getExpireTime() {
        return expireTime;
    }

    @Override
    public long getExpiresIn() {
        return null == expiresIn ? 0L : expiresIn;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getRole() {
        return role;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public AccountUserData getUserData() {
        return userData;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public boolean isFirstLogin() {
        return NumberParser.toBoolean(isFirstLogin, false);
    }

    @Override
    public boolean isNeedLink() {
        return NumberParser.toBoolean(needLink, false);
    }

    @Override
    public boolean isNeedRpVerify() {
        return NumberParser.toBoolean(needRpVerify, false);
    }

    @Override
    public boolean isRemoteValid() {
        return NumberParser.toBoolean(valid, false);
    }

}
