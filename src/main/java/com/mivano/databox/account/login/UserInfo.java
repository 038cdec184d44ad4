/*
 * Carries the login response: fastjson fills the public fields from the JSON keys named in each
 * annotation, and the overridden User getters read them back, so code written against User sees
 * the login payload. Nullable Boolean flags become primitives through ConvertVoUtil with false as
 * fallback, and an absent expires_in reads as 0. setMigrateResult swaps in new drive ids only when
 * it is called for this same user id.
 */
package com.mivano.databox.account.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.common.util.ConvertVoUtil;
import com.mivano.databox.account.user.User;
import com.mivano.databox.account.user.UserConfig;

import java.io.Serializable;

/**
 * 登陆返回的用户信息
 */
public class UserInfo extends User implements Serializable {

    @JSONField(name = "access_token")
    public String accessToken;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "refresh_token")
    public String refreshToken;
    @JSONField(name = "expire_time")
    public String expireTime;
    @JSONField(name = "nick_name")
    public String nickName;
    @JSONField(name = "avatar")
    public String avatar;
    @JSONField(name = "resource_drive_id")
    public String resourceDriveId;
    @JSONField(name = "backup_drive_id")
    public String backupDriveId;
    @JSONField(name = "expires_in")
    public Integer expiresIn;
    @JSONField(name = "role")
    public String role;
    @JSONField(name = "user_data")
    public UserData userData;
    @JSONField(name = "user_name")
    public String userName;
    @JSONField(name = "is_first_login")
    public boolean isFirstLogin;
    @JSONField(name = "need_link")
    public Boolean needLink;
    @JSONField(name = "need_rp_verify")
    public Boolean needRpVerify;
    /**
     * This key is camelCase, unlike its neighbours; fastjson matches the annotation name, so the
     * JSON must carry defaultDriveId in that form.
     */
    @JSONField(name = "defaultDriveId")
    public String defaultDriveId;
    @JSONField(name = "state")
    public String state;
    @JSONField(name = "token_type")
    public String tokenType;
    @JSONField(name = "data_pin_setup")
    public Boolean encryptPinExists;
    @JSONField(name = "data_pin_saved")
    public Boolean encryptPinSavedInServer;
    @JSONField(name = "valid")
    public Boolean valid;
    @JSONField(name = "status")
    public String status;
    /**
     * Has no annotation, so fastjson maps it by its field name, phone.
     */
    public String phone;

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getDefaultDriveId() {
        return defaultDriveId;
    }

    @Override
    public String getBackupDriveId() {
        return backupDriveId;
    }

    @Override
    public String getResourceDriveId() {
        return resourceDriveId;
    }

    @Override
    public long getExpiresIn() {
        // Unboxing a null Integer would throw, so an absent expires_in gives 0; the int then
        // widens to the long return type.
        return expiresIn == null ? 0 : expiresIn;
    }

    @Override
    public String getExpireTime() {
        return expireTime;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getRole() {
        return role;
    }

    @Override
    public UserConfig getUserData() {
        // Returns the UserData subtype, so callers typed to UserConfig get the feedback getters
        // overridden there.
        return userData;
    }

    @Override
    public boolean isFirstLogin() {
        // The field is a primitive, so it is boxed here and is never null; a response without
        // is_first_login leaves it at Java's default of false.
        return ConvertVoUtil.convertBoolean(isFirstLogin, false);
    }

    @Override
    public boolean isNeedLink() {
        return ConvertVoUtil.convertBoolean(needLink, false);
    }

    @Override
    public boolean isNeedRpVerify() {
        return ConvertVoUtil.convertBoolean(needRpVerify, false);
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public boolean getDataPinSetUp() {
        return ConvertVoUtil.convertBoolean(encryptPinExists, false);
    }

    @Override
    public boolean getDataPinSaved() {
        return ConvertVoUtil.convertBoolean(encryptPinSavedInServer, false);
    }

    @Override
    public boolean isRemoteValid() {
        return ConvertVoUtil.convertBoolean(valid, false);
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setMigrateResult(String uid, String backupDriveId, String resourceDriveId) {
        // A null uid or one that differs from this user's id means the result is for another
        // account, and nothing changes.
        if (uid != null && uid.equals(this.userId)) {
            // Both drive ids change together or not at all: a call such as (userId, "b", null)
            // leaves both old ids in place.
            if (backupDriveId != null && resourceDriveId != null) {
                this.backupDriveId = backupDriveId;
                this.resourceDriveId = resourceDriveId;
            }
        }
    }

}
