/*
 * Maps a UserInfo to a row of tb_task_user_info and back, one public field per column, declared
 * through the bee table annotations. Most values are copied one to one. The userData object is the
 * exception: it is stored as JSON text and parsed back into UserExtra.Data on read. Reading builds
 * a UserInfo.Editable, fills its fields directly and returns it as a UserInfo.
 */
package com.mivano.databox.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;

import unnamed.JsonUtils;
import unnamed.UserExtra;
import unnamed.UserInfo;

@DBTable(name = EntryUserInfo.TABLE_NAME)
public class EntryUserInfo extends BaseTableEntry {

    /**
     * NAME_USER_ID, NAME_USER_NAME, NAME_ROLE and NAME_NEED_LINK are public. The other column
     * names are used only inside this class.
     */
    public static final String TABLE_NAME = "tb_user_info";
    public static final String NAME_USER_ID = "user_id";
    public static final String NAME_USER_NAME = "user_name";
    public static final String NAME_ROLE = "role";

    public static final String NAME_NEED_LINK = "need_link";
    private static final String NAME_NEED_RP_VERIFY = "need_rp_verify";
    private static final String NAME_STATE = "state";
    private static final String NAME_DRIVE_ID = "drive_id";
    private static final String NAME_ACCESS_TOKEN = "access_token";
    private static final String NAME_REFRESH_TOKEN = "refresh_token";
    private static final String NAME_USER_DATA = "user_data";
    private static final String NAME_EXPIRES_IN = "expires_in";
    private static final String NAME_EXPIRE_TIME = "expire_time";
    private static final String NAME_IS_FIRST_LOGIN = "is_first_login";
    private static final String NAME_NICK_NAME = "nick_name";
    private static final String NAME_AVATAR = "avatar";
    private static final String NAME_TOKEN_TYPE = "token_type";
    private static final String NAME_DATA_PIN_SET_UP = "data_pin_set_up";
    private static final String NAME_DATA_PIN_SAVED = "data_pin_saved";
    private static final String NAME_VALID = "valid";

    /**
     * Lists all 19 columns in the same order as their sort values, 1 through 19.
     */
    public static final String[] ALL_COLUMNS = new String[]{NAME_USER_ID, NAME_USER_NAME, NAME_NICK_NAME, NAME_AVATAR, NAME_ROLE,
            NAME_DRIVE_ID, NAME_ACCESS_TOKEN, NAME_REFRESH_TOKEN, NAME_EXPIRES_IN, NAME_EXPIRE_TIME, NAME_USER_DATA,
            NAME_IS_FIRST_LOGIN,
            NAME_NEED_LINK, NAME_NEED_RP_VERIFY, NAME_STATE, NAME_TOKEN_TYPE,
            NAME_DATA_PIN_SET_UP, NAME_DATA_PIN_SAVED, NAME_VALID};

    /**
     * user_id has a unique index, so each user has at most one row.
     */
    @DBColumn(name = NAME_USER_ID, sort = 1, nullable = false, uniqueIndexName = "idx_tb_user_info_user_id")
    public String userId;
    @DBColumn(name = NAME_USER_NAME, sort = 2)
    public String userName;
    @DBColumn(name = NAME_NICK_NAME, sort = 3)
    public String nickName;
    @DBColumn(name = NAME_AVATAR, sort = 4)
    public String avatar;
    @DBColumn(name = NAME_ROLE, sort = 5)
    public String role;
    @DBColumn(name = NAME_DRIVE_ID, sort = 6)
    public String driveId;
    @DBColumn(name = NAME_ACCESS_TOKEN, sort = 7)
    public String accessToken;
    @DBColumn(name = NAME_REFRESH_TOKEN, sort = 8)
    public String refreshToken;
    /**
     * expiresIn is a long, while expireTime is kept as a String. Both are copied unchanged in each
     * direction.
     */
    @DBColumn(name = NAME_EXPIRES_IN, sort = 9)
    public long expiresIn;
    @DBColumn(name = NAME_EXPIRE_TIME, sort = 10)
    public String expireTime;
    /**
     * JSON text of the user's UserExtra.Data, written in fromUserInfo and parsed in toUser.
     */
    @DBColumn(name = NAME_USER_DATA, sort = 11)
    public String userData;
    @DBColumn(name = NAME_IS_FIRST_LOGIN, sort = 12)
    public boolean isFirstLogin;
    @DBColumn(name = NAME_NEED_LINK, sort = 13)
    public boolean needLink;
    @DBColumn(name = NAME_NEED_RP_VERIFY, sort = 14)
    public boolean needRpVerify;
    @DBColumn(name = NAME_STATE, sort = 15)
    public String state;
    @DBColumn(name = NAME_TOKEN_TYPE, sort = 16)
    public String tokenType;
    @DBColumn(name = NAME_DATA_PIN_SET_UP, sort = 17)
    public boolean dataPinSetup;
    @DBColumn(name = NAME_DATA_PIN_SAVED, sort = 18)
    public boolean dataPinSaved;
    @DBColumn(name = NAME_VALID, sort = 19)
    public boolean valid;

    /**
     * Returns null for a null user; otherwise copies each field, serializing userData to JSON.
     */
    public static EntryUserInfo fromUserInfo(UserInfo userInfo) {
        if (userInfo == null) return null;
        EntryUserInfo entry = new EntryUserInfo();
        entry.userId = userInfo.getUserId();
        entry.userName = userInfo.getUserName();
        entry.nickName = userInfo.getNickName();
        entry.avatar = userInfo.getAvatar();
        entry.role = userInfo.getRole();
        entry.driveId = userInfo.getDriveId();
        entry.accessToken = userInfo.getAccessToken();
        entry.refreshToken = userInfo.getRefreshToken();
        entry.expiresIn = userInfo.getExpiresIn();
        entry.expireTime = userInfo.getExpireTime();
        entry.userData = JsonUtils.toJson(userInfo.getUserData());
        entry.isFirstLogin = userInfo.isFirstLogin();
        entry.needLink = userInfo.isNeedLink();
        entry.needRpVerify = userInfo.isNeedRpVerify();
        entry.state = userInfo.getState();
        entry.tokenType = userInfo.getTokenType();
        // The data pin flags come from getDataPinSetUp and getDataPinSaved, so the UserInfo
        // getters must return values that fit the boolean columns.
        entry.dataPinSetup = userInfo.getDataPinSetUp();
        entry.dataPinSaved = userInfo.getDataPinSaved();
        // The valid column is filled from isRemoteValid(), and toUser writes it back to the
        // Editable's valid field.
        entry.valid = userInfo.isRemoteValid();
        return entry;
    }

    /**
     * Inverse of fromUserInfo: null gives null, and the row's fields are copied into a new
     * UserInfo.Editable.
     */
    public static UserInfo toUser(EntryUserInfo entry) {
        if (entry == null) return null;
        // Returning the Editable as a UserInfo works because Editable is assignable to UserInfo.
        // Callers get an object whose fields were set directly, not through setters.
        UserInfo.Editable userInfo = new UserInfo.Editable();
        userInfo.userId = entry.userId;
        userInfo.userName = entry.userName;
        userInfo.nickName = entry.nickName;
        userInfo.avatar = entry.avatar;
        userInfo.role = entry.role;
        userInfo.driveId = entry.driveId;
        userInfo.accessToken = entry.accessToken;
        userInfo.refreshToken = entry.refreshToken;
        userInfo.expiresIn = entry.expiresIn;
        userInfo.expireTime = entry.expireTime;
        // userData is parsed from the stored JSON into a UserExtra.Data instance, the reverse of
        // the toJson call in fromUserInfo.
        userInfo.userData = JsonUtils.fromJson(entry.userData, UserExtra.Data.class);
        userInfo.isFirstLogin = entry.isFirstLogin;
        userInfo.needLink = entry.needLink;
        userInfo.needRpVerify = entry.needRpVerify;
        userInfo.state = entry.state;
        userInfo.tokenType = entry.tokenType;
        userInfo.dataPinSetup = entry.dataPinSetup;
        userInfo.dataPinSaved = entry.dataPinSaved;
        userInfo.valid = entry.valid;
        return userInfo;
    }
}
