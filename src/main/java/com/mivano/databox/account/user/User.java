/*
 * Models a signed-in account as a set of abstract getters, with shared logic for token expiry,
 * completeness checks and JSON round-tripping built only on those getters. UserImpl is the
 * concrete holder. toJson copies any User into a UserImpl and serializes its annotated public
 * fields with fastjson, and fromJson parses that text back into a UserImpl. Expiry is parsed
 * lazily from the expire time string and cached per instance, and isTokenValid compares that
 * cached instant with the current clock. Drive migration is recorded through setMigrateResult, and
 * isValid requires it to have happened.
 */
package com.mivano.databox.account.user;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.FastJsonProxy;

import javax.annotation.Nullable;

public abstract class User {
    /**
     * Expiry instant compared against System.currentTimeMillis, filled on the first
     * getExpireTimeValue call; 0 means not yet computed.
     */
    private long expireTimeValue;

    /**
     * Returns the cached value when it is nonzero; otherwise converts getExpireTime and stores the
     * result. A conversion result of 0 is never kept, so it is retried on every call. Once a
     * nonzero value is cached, later changes to the expire time string are not seen.
     */
    public long getExpireTimeValue() {
        if (expireTimeValue != 0) {
            return expireTimeValue;
        }
        expireTimeValue = DateUtil.convertISO8601DateWithoutMillisecondToLong(getExpireTime(), true);
        return expireTimeValue;
    }

    /**
     * True only while the expiry instant lies strictly in the future; an expiry equal to now
     * already counts as expired.
     */
    public boolean isTokenValid() {
        return getExpireTimeValue() > System.currentTimeMillis();
    }

    /**
     * Requires all four ids and tokens to be non-null and non-blank after trimming, and also
     * requires isMigrated. For example, an access token of "  " trims to empty and makes the user
     * invalid even when everything else is set.
     */
    public boolean isValid() {
        String defaultDriveId = getDefaultDriveId();
        String accessToken = getAccessToken();
        String refreshToken = getRefreshToken();
        String userId = getUserId();
        return defaultDriveId != null && accessToken != null && refreshToken != null && userId != null && !TextUtils.isEmpty(defaultDriveId.trim())
                && !TextUtils.isEmpty(accessToken.trim()) && !TextUtils.isEmpty(refreshToken.trim()) && !TextUtils.isEmpty(userId.trim()) && isMigrated();
    }

    /**
     * Both migrated drive ids must be non-empty. Unlike isValid, no trimming is done, so a value
     * of " " passes here.
     */
    public boolean isMigrated() {
        return !TextUtils.isEmpty(getBackupDriveId()) && !TextUtils.isEmpty(getResourceDriveId());
    }

    /**
     * Returns null for a null user. Any other user is first copied into UserImpl, so the JSON
     * always carries UserImpl's annotated keys whatever the runtime subclass.
     */
    @Nullable
    public static String toJson(User user) {
        if (user == null) {
            return null;
        }

        return FastJsonProxy.toJSONString(new UserImpl(user));
    }

    /**
     * Returns null for null or empty text; otherwise the result is always a UserImpl, regardless
     * of which subclass was serialized.
     */
    public static User fromJson(String object) {
        if (TextUtils.isEmpty(object)) {
            return null;
        }
        return FastJsonProxy.parseObject(object, UserImpl.class);
    }

    @Override
    public String toString() {
        // Reports tokens only as present or absent and expiry as the isTokenValid result, while
        // drive and user ids are printed as they are.
        return "{"
                + "accessToken != null " + (getAccessToken() != null)
                + ",isTokenValid = " + isTokenValid()
                + ",refreshToken != null " + (getRefreshToken() != null)
                + ",defaultDriveId=" + getDefaultDriveId()
                + ",backupDriveId=" + getBackupDriveId()
                + ",resourceDriveId=" + getResourceDriveId()
                + ",userId=" + getUserId()
                + "}。";
    }

    public abstract String getStatus();

    public abstract String getAccessToken();

    public abstract String getRefreshToken();

    public abstract String getUserId();

    public abstract String getNickName();

    public abstract String getAvatar();

    public abstract String getUserName();

    public abstract String getDefaultDriveId();

    public abstract String getBackupDriveId();

    public abstract long getExpiresIn();

    public abstract String getExpireTime();

    public abstract String getRole();

    public abstract UserConfig getUserData();

    public abstract void setMigrateResult(String targetUserId, String backupDriveId, String resourceDriveId);

    public abstract boolean isFirstLogin();

    public abstract boolean isNeedLink();

    public abstract boolean isNeedRpVerify();

    public abstract String getState();

    public abstract String getTokenType();

    public abstract String getResourceDriveId();

    public abstract boolean getDataPinSetUp();

    public abstract boolean getDataPinSaved();

    public abstract boolean isRemoteValid();

    /**
     * Plain data holder whose public fields map to JSON keys by their JSONField names, so renaming
     * an annotation changes the stored format.
     */
    public static class UserImpl extends User {
        @JSONField(name = "userId")
        public String userId;
        @JSONField(name = "userName")
        public String userName;
        @JSONField(name = "nickName")
        public String nickName;
        @JSONField(name = "avatar")
        public String avatar;
        @JSONField(name = "role")
        public String role;
        /**
         * getDefaultDriveId reads this field, not defaultDriveId. The copy constructor fills both
         * with the same value, so written JSON carries it under both keys.
         */
        @JSONField(name = "driveId")
        public String driveId;
        @JSONField(name = "default_driveId")
        public String defaultDriveId;
        @JSONField(name = "backup_drive_id")
        public String backupDriveId;
        @JSONField(name = "resource_drive_id")
        public String resourceDriveId;
        @JSONField(name = "accessToken")
        public String accessToken;
        @JSONField(name = "refreshToken")
        public String refreshToken;
        @JSONField(name = "expiresIn")
        public long expiresIn;
        @JSONField(name = "expireTime")
        public String expireTime;
        @JSONField(name = "userData")
        public UserConfig userData;
        @JSONField(name = "isFirstLogin")
        public boolean isFirstLogin;
        /**
         * Boxed so that a key missing from the JSON stays null rather than false; the getters map
         * null to false.
         */
        @JSONField(name = "needLink")
        public Boolean needLink;
        @JSONField(name = "needRpVerify")
        public Boolean needRpVerify;
        @JSONField(name = "state")
        public String state;
        @JSONField(name = "tokenType")
        public String tokenType;
        @JSONField(name = "dataPinSetup")
        public boolean dataPinSetup;
        @JSONField(name = "dataPinSaved")
        public boolean dataPinSaved;
        @JSONField(name = "valid")
        public boolean valid;

        public UserImpl() {
        }

        /**
         * Copies every getter of the source. userData keeps the same UserConfig object rather than
         * a copy. The boxed flags are always set from booleans, so they are never null after this
         * constructor.
         */
        public UserImpl(User user) {
            this.userId = user.getUserId();
            this.userName = user.getUserName();
            this.nickName = user.getNickName();
            this.avatar = user.getAvatar();
            this.role = user.getRole();
            this.driveId = user.getDefaultDriveId();
            this.defaultDriveId = user.getDefaultDriveId();
            this.backupDriveId = user.getBackupDriveId();
            this.resourceDriveId = user.getResourceDriveId();
            this.accessToken = user.getAccessToken();
            this.refreshToken = user.getRefreshToken();
            this.expiresIn = user.getExpiresIn();
            this.expireTime = user.getExpireTime();
            this.userData = user.getUserData();
            this.isFirstLogin = user.isFirstLogin();
            this.needLink = user.isNeedLink();
            this.needRpVerify = user.isNeedRpVerify();
            this.state = user.getState();
            this.tokenType = user.getTokenType();
            this.dataPinSetup = user.getDataPinSetUp();
            this.dataPinSaved = user.getDataPinSaved();
            this.valid = user.isRemoteValid();
        }

        @Override
        public String getStatus() {
            return null;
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
        public String getNickName() {
            return nickName;
        }

        @Override
        public String getAvatar() {
            return avatar;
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
            return driveId;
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
            return expiresIn;
        }

        @Override
        public String getExpireTime() {
            return expireTime;
        }

        @Override
        public String getRole() {
            return role;
        }

        @Override
        public UserConfig getUserData() {
            return userData;
        }

        @Override
        public boolean isFirstLogin() {
            return isFirstLogin;
        }

        @Override
        public boolean isNeedLink() {
            // absent in stored JSON means false
            return needLink != null && needLink;
        }

        /**
         * Same rule as isNeedLink: a missing value reads as false.
         */
        @Override
        public boolean isNeedRpVerify() {
            return needRpVerify != null && needRpVerify;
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
            return dataPinSetup;
        }

        @Override
        public boolean getDataPinSaved() {
            return dataPinSaved;
        }

        @Override
        public boolean isRemoteValid() {
            return valid;
        }

        /**
         * Applies only when targetUserId equals this user's id and both drive ids are non-null;
         * otherwise nothing changes and no error is raised. For example, with userId u1, a call
         * for u2 is ignored. Empty drive ids are stored, but isMigrated still reports false for
         * them.
         */
        @Override
        public void setMigrateResult(String targetUserId, String backupDriveId, String resourceDriveId) {
            if (targetUserId != null && targetUserId.equals(userId) && backupDriveId != null && resourceDriveId != null) {
                this.backupDriveId = backupDriveId;
                this.resourceDriveId = resourceDriveId;
            }
        }
    }
}
