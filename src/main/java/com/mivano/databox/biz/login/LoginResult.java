/*
 * Implements AccountInfo over a fastjson-mapped login response with camelCase keys; UserInfo
 * covers the same account fields with snake_case keys. Getters return strings as stored. The
 * nullable Boolean flags go through NumberParser.toBoolean with false as the fallback, and a
 * missing expiresIn becomes 0, so callers get primitives even when a key is absent.
 */
package com.mivano.databox.biz.login;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import unnamed.AccountInfo;
import unnamed.AccountUserData;
import unnamed.NumberParser;

public class LoginResult extends AccountInfo implements Serializable {
    @JSONField(name = "accessToken")
    public String accessToken;

    @JSONField(name = "avatar")
    public String avatar;

    /**
     * The server key is defaultDriveId, while the field and getDriveId drop the prefix.
     */
    @JSONField(name = "defaultDriveId")
    public String driveId;

    @JSONField(name = "expireTime")
    public String expireTime;

    /**
     * Boxed so an absent key stays null; getExpiresIn turns that null into 0.
     */
    @JSONField(name = "expiresIn")
    public Long expiresIn;

    @JSONField(name = "nickName")
    public String nickName;

    @JSONField(name = "needLink")
    public Boolean needLink;

    @JSONField(name = "refreshToken")
    public String refreshToken;

    @JSONField(name = "role")
    public String role;

    @JSONField(name = "requestId")
    public String requestId;

    @JSONField(name = "state")
    public String state;

    @JSONField(name = "status")
    public String status;

    @JSONField(name = "tokenType")
    public String tokenType;

    /**
     * Parsed as LoginUserData, whose keys are capitalized, and returned through its
     * AccountUserData base.
     */
    @JSONField(name = "userData")
    public LoginUserData userData;

    @JSONField(name = "userId")
    public String userId;

    @JSONField(name = "userName")
    public String userName;

    @JSONField(name = "valid")
    public Boolean valid;

    @JSONField(name = "isFirstLogin")
    public Boolean isFirstLogin;

    @JSONField(name = "needRpVerify")
    public Boolean needRpVerify;

    @JSONField(name = "dataPinSetup")
    public Boolean dataPinSetup;

    @JSONField(name = "dataPinSaved")
    public Boolean dataPinSaved;

    @JSONField(name = "loginType")
    public String loginType;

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
        return NumberParser.toBoolean(dataPinSaved, false);
    }

    @Override
    public boolean getDataPinSetUp() {
        return NumberParser.toBoolean(dataPinSetup, false);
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
        // Unboxes behind a null guard, so a response without expiresIn yields 0 rather than a
        // NullPointerException.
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
