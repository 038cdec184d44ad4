/*
 * Extends User with the fields of a login response, each bound by a fastjson @JSONField to its
 * JSON key so that the parser fills the public fields, and overrides User's getters to read them.
 * The Long expiresIn reads as 0 when it is null, and the boxed Boolean flags go through
 * ConvertVoUtil.convertBoolean with false. setMigrateResult is the only method that changes state,
 * and it acts only when the given user id matches. Every method first offers the call to the
 * static surgeon hook by key and returns the hook's result when the key is supported.
 */
package com.mivano.databox.account.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.util.ConvertVoUtil;
import com.mivano.databox.account.user.User;
import com.mivano.databox.account.user.UserConfig;

import java.io.Serializable;

/**
 * @描述: 存储登录的用户数据
 */
public class LoginResult extends User implements Serializable {
    /**
     * Static and transient, so one hook is shared by all instances and is left out of Java
     * serialization; every method checks it before running its own body.
     */
    private static transient ISurgeon $surgeonFlag;

    @JSONField(name = "accessToken")
    public String accessToken;
    @JSONField(name = "refreshToken")
    public String refreshToken;
    @JSONField(name = "role")
    public String role;
    @JSONField(name = "expiresIn")
    public Long expiresIn;
    @JSONField(name = "expireTime")
    public String expireTime;
    @JSONField(name = "nickName")
    public String nickName;
    @JSONField(name = "defaultDriveId")
    public String defaultDriveId;
    /**
     * The JSON keys for the two drive ids are snake case, unlike the camel-case keys around them,
     * so a rename on either side must keep these key strings.
     */
    @JSONField(name = "backup_drive_id")
    public String backupDriveId;
    @JSONField(name = "resource_drive_id")
    public String resourceDriveId;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "avatar")
    public String avatar;
    /**
     * Declared as LoginUserData so the parser builds that subclass, while getUserData exposes it
     * as the base UserConfig.
     */
    @JSONField(name = "userData")
    public LoginUserData userData;
    @JSONField(name = "isFirstLogin")
    public Boolean isFirstLogin;
    @JSONField(name = "needLink")
    public Boolean needLink;
    @JSONField(name = "needRpVerify")
    public Boolean needRpVerify;

    /**
     * Every field from here down has a getter below except loginType and requestId, which are
     * reachable only as public fields.
     */
    @JSONField(name = "state")
    public String state;
    @JSONField(name = "loginType")
    public String loginType;
    @JSONField(name = "requestId")
    public String requestId;
    @JSONField(name = "tokenType")
    public String tokenType;
    @JSONField(name = "dataPinSetup")
    public Boolean dataPinSetup;
    @JSONField(name = "dataPinSaved")
    public Boolean dataPinSaved;
    @JSONField(name = "valid")
    public Boolean valid;
    @JSONField(name = "status")
    public String status;

    /**
     * The no-argument constructor lets the JSON parser create an instance before it sets the
     * fields.
     */
    public LoginResult() {
    }

    @Override
    public String getAvatar() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1387686080")) {
            return (String) surgeon.surgeon$dispatch("-1387686080", new Object[]{this});
        }
        return avatar;
    }

    @Override
    public String getAccessToken() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "698363684")) {
            return (String) surgeon.surgeon$dispatch("698363684", new Object[]{this});
        }
        return accessToken;
    }

    @Override
    public String getRefreshToken() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "753255493")) {
            return (String) surgeon.surgeon$dispatch("753255493", new Object[]{this});
        }
        return refreshToken;
    }

    @Override
    public String getUserName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-100357283")) {
            return (String) surgeon.surgeon$dispatch("-100357283", new Object[]{this});
        }
        return userName;
    }

    @Override
    public String getUserId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1416580013")) {
            return (String) surgeon.surgeon$dispatch("1416580013", new Object[]{this});
        }
        return userId;
    }

    @Override
    public String getDefaultDriveId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1970182869")) {
            return (String) surgeon.surgeon$dispatch("-1970182869", new Object[]{this});
        }
        return defaultDriveId;
    }

    @Override
    public String getBackupDriveId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1143554990")) {
            return (String) surgeon.surgeon$dispatch("-1143554990", new Object[]{this});
        }
        return backupDriveId;
    }

    @Override
    public String getResourceDriveId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1622870650")) {
            return (String) surgeon.surgeon$dispatch("-1622870650", new Object[]{this});
        }
        return resourceDriveId;
    }

    @Override
    public long getExpiresIn() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1865708780")) {
            return (Long) surgeon.surgeon$dispatch("1865708780", new Object[]{this});
        }
        // A null expiresIn returns 0 instead of throwing on unboxing; a hook result is cast to
        // Long and then unboxed.
        return expiresIn == null ? 0 : expiresIn;
    }

    @Override
    public String getExpireTime() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2066001139")) {
            return (String) surgeon.surgeon$dispatch("2066001139", new Object[]{this});
        }
        return expireTime;
    }

    @Override
    public String getNickName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2044850443")) {
            return (String) surgeon.surgeon$dispatch("-2044850443", new Object[]{this});
        }
        return nickName;
    }

    @Override
    public String getRole() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "721198301")) {
            return (String) surgeon.surgeon$dispatch("721198301", new Object[]{this});
        }
        return role;
    }

    @Override
    public UserConfig getUserData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1204546710")) {
            return (UserConfig) surgeon.surgeon$dispatch("-1204546710", new Object[]{this});
        }
        // Returns the LoginUserData instance the parser filled, typed as UserConfig, or null when
        // the response had no userData.
        return userData;
    }

    @Override
    public boolean isFirstLogin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "130530908")) {
            return (Boolean) surgeon.surgeon$dispatch("130530908", new Object[]{this});
        }
        // The boxed flag is passed with false to ConvertVoUtil.convertBoolean, which returns the
        // primitive; needLink, needRpVerify, dataPinSetup, dataPinSaved and valid use the same
        // call shape below.
        return ConvertVoUtil.convertBoolean(isFirstLogin, false);
    }

    @Override
    public boolean isNeedLink() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2051861787")) {
            return (Boolean) surgeon.surgeon$dispatch("-2051861787", new Object[]{this});
        }
        return ConvertVoUtil.convertBoolean(needLink, false);
    }

    @Override
    public boolean isNeedRpVerify() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "214297192")) {
            return (Boolean) surgeon.surgeon$dispatch("214297192", new Object[]{this});
        }
        return ConvertVoUtil.convertBoolean(needRpVerify, false);
    }

    @Override
    public String getState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1130875456")) {
            return (String) surgeon.surgeon$dispatch("-1130875456", new Object[]{this});
        }
        return state;
    }

    @Override
    public String getTokenType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-67747070")) {
            return (String) surgeon.surgeon$dispatch("-67747070", new Object[]{this});
        }
        return tokenType;
    }

    @Override
    public boolean getDataPinSetUp() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1116046005")) {
            return (Boolean) surgeon.surgeon$dispatch("-1116046005", new Object[]{this});
        }
        return ConvertVoUtil.convertBoolean(dataPinSetup, false);
    }

    @Override
    public boolean getDataPinSaved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-299416287")) {
            return (Boolean) surgeon.surgeon$dispatch("-299416287", new Object[]{this});
        }
        return ConvertVoUtil.convertBoolean(dataPinSaved, false);
    }

    @Override
    public boolean isRemoteValid() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1891484615")) {
            return (Boolean) surgeon.surgeon$dispatch("1891484615", new Object[]{this});
        }
        // Reads the valid field even though the method name differs from that JSON key.
        return ConvertVoUtil.convertBoolean(valid, false);
    }

    @Override
    public String getStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1430019929")) {
            return (String) surgeon.surgeon$dispatch("1430019929", new Object[]{this});
        }
        return status;
    }

    /**
     * 更新迁移用户信息
     *
     * @param migrateUserId id
     * @param backupDriveId id
     * @param resourceDriveId id
     */
    @Override
    public void setMigrateResult(String migrateUserId, String backupDriveId, String resourceDriveId) {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook supports this key, it receives this and all three arguments, and the local
        // update below is skipped.
        if (InstrumentAPI.support(surgeon, "-1708013677")) {
            surgeon.surgeon$dispatch("-1708013677", new Object[]{this, migrateUserId, backupDriveId, resourceDriveId});
            return;
        }
        // The update runs only when migrateUserId equals this result's userId and both drive ids
        // are non-null, so the two fields never change one without the other; for example, with
        // userId u1, the call (u1, b2, null) changes nothing, while (u1, b2, r2) sets both.
        if (migrateUserId != null && migrateUserId.equals(userId)) {
            if(backupDriveId != null && resourceDriveId!= null){
                this.backupDriveId = backupDriveId;
                this.resourceDriveId = resourceDriveId;
            }
        }
    }
}
