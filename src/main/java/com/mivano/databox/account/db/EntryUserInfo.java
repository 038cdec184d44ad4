/*
 * Defines the tb_user_info row for a user: each annotated public field is a column, placed by its
 * sort value, and user_id is non-null with a unique index. toUser and fromUserInfo copy values
 * field by field between a row and the User model. userData is stored as JSON text through
 * FastJsonProxy. The drive_id column holds the user's default drive id, and on read it fills both
 * driveId and defaultDriveId. ALL_COLUMNS is the projection DataSourceUserInfoImpl uses when it
 * queries a row.
 */
package com.mivano.databox.account.db;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.databox.account.user.User;
import com.mivano.databox.account.user.UserConfig;

/**
 * Binds this entry to the table name that DataSourceUserInfoImpl also passes on every query,
 * delete and compiled statement.
 */
@DBTable( name = EntryUserInfo.TABLE_NAME )
public class EntryUserInfo extends BaseTableEntry
{
    public static final String TABLE_NAME = "tb_user_info";

    /**
     * The public names are used outside this class; for example, DataSourceUserInfoImpl builds its
     * "user_id =?" selection from this one.
     */
    public static final String NAME_USER_ID = "user_id";
    public static final String NAME_USER_NAME = "user_name";
    private static final String NAME_NICK_NAME = "nick_name";
    private static final String NAME_AVATAR = "avatar";
    public static final String NAME_ROLE = "role";
    private static final String NAME_DRIVE_ID = "drive_id";
    private static final String NAME_ACCESS_TOKEN = "access_token";
    private static final String NAME_REFRESH_TOKEN = "refresh_token";
    private static final String NAME_EXPIRES_IN = "expires_in";
    private static final String NAME_EXPIRE_TIME = "expire_time";
    private static final String NAME_USER_DATA = "user_data";
    private static final String NAME_IS_FIRST_LOGIN = "is_first_login";
    public static final String NAME_NEED_LINK = "need_link";
    private static final String NAME_NEED_RP_VERIFY = "need_rp_verify";
    private static final String NAME_STATE = "state";
    private static final String NAME_TOKEN_TYPE = "token_type";
    private static final String NAME_DATA_PIN_SET_UP = "data_pin_set_up";
    private static final String NAME_DATA_PIN_SAVED = "data_pin_saved";
    private static final String NAME_VALID = "valid";
    private static final String BACKUP_DRIVE_ID = "backup_drive_id";
    private static final String RESOURCE_DRIVE_ID = "resource_drive_id";

	/**
	 * The unique index makes user_id the row key: replace statements overwrite by it, and lookups
	 * match at most one row.
	 */
	@DBColumn( name = NAME_USER_ID, nullable = false, sort = 1, uniqueIndexName="idx_tb_user_info_user_id" )
    public String userId;

    @DBColumn( name = NAME_USER_NAME, sort = 2 )
    public String userName;

    @DBColumn( name = NAME_NICK_NAME, sort = 3 )
    public String nickName;

    @DBColumn( name = NAME_AVATAR, sort = 4 )
    public String avatar;

    @DBColumn( name = NAME_ROLE, sort = 5 )
    public String role;

    @DBColumn( name = NAME_DRIVE_ID, sort = 6 )
    public String driveId;

    @DBColumn( name = NAME_ACCESS_TOKEN, sort = 7 )
    public String accessToken;

    @DBColumn( name = NAME_REFRESH_TOKEN, sort = 8 )
    public String refreshToken;

    /**
     * expiresIn is stored as a number and expireTime as text, each copied unchanged in both
     * directions.
     */
    @DBColumn( name = NAME_EXPIRES_IN, sort = 9 )
    public long expiresIn;

    @DBColumn( name = NAME_EXPIRE_TIME, sort = 10 )
    public String expireTime;

    /**
     * JSON text of the user's UserConfig, written by fromUserInfo and parsed back into
     * UserConfig.UserConfigImpl by toUser.
     */
    @DBColumn( name = NAME_USER_DATA, sort = 11 )
    public String userData;

    @DBColumn( name = NAME_IS_FIRST_LOGIN, sort = 12 )
    public boolean isFirstLogin;

    @DBColumn( name = NAME_NEED_LINK, sort = 13 )
    public boolean needLink;

    @DBColumn( name = NAME_NEED_RP_VERIFY, sort = 14 )
    public boolean needRpVerify;

    @DBColumn( name = NAME_STATE, sort = 15 )
    public String state;

    @DBColumn( name = NAME_TOKEN_TYPE, sort = 16 )
    public String tokenType;

    @DBColumn( name = NAME_DATA_PIN_SET_UP, sort = 17 )
    public boolean dataPinSetup;

    @DBColumn( name = NAME_DATA_PIN_SAVED, sort = 18 )
    public boolean dataPinSaved;

    /**
     * Filled from User.isRemoteValid on write and copied back into the User's valid field on read.
     */
    @DBColumn( name = NAME_VALID, sort = 19 )
    public boolean valid;

    @DBColumn( name = BACKUP_DRIVE_ID, sort = 20 )
    public String backupDriveId;

    @DBColumn( name = RESOURCE_DRIVE_ID, sort = 21 )
    public String resourceDriveId;

    /**
     * Lists the columns in the same order as their sort values, 1 to 21. A new column needs a
     * DBColumn field, an entry here and a line in both converters, or it will not be read or
     * copied.
     */
    public static final String[] ALL_COLUMNS = {
            NAME_USER_ID,
            NAME_USER_NAME,
            NAME_NICK_NAME,
            NAME_AVATAR,
            NAME_ROLE,
            NAME_DRIVE_ID,
            NAME_ACCESS_TOKEN,
            NAME_REFRESH_TOKEN,
            NAME_EXPIRES_IN,
            NAME_EXPIRE_TIME,
            NAME_USER_DATA,
            NAME_IS_FIRST_LOGIN,
            NAME_NEED_LINK,
            NAME_NEED_RP_VERIFY,
            NAME_STATE,
            NAME_TOKEN_TYPE,
            NAME_DATA_PIN_SET_UP,
            NAME_DATA_PIN_SAVED,
            NAME_VALID,
            BACKUP_DRIVE_ID,
            RESOURCE_DRIVE_ID,
    };

    /**
     * Returns null for null input; otherwise it builds a User.UserImpl by copying every column,
     * parsing userData from JSON along the way.
     */
    public static User toUser( EntryUserInfo info )
    {
        if ( info == null )
        {
            return null;
        }

        User.UserImpl res = new User.UserImpl();
        res.userId = info.userId;
        res.userName = info.userName;
        res.nickName = info.nickName;
        res.avatar = info.avatar;
        res.role = info.role;
        res.driveId = info.driveId;
        // drive_id is the only stored drive id besides backup and resource, so driveId and
        // defaultDriveId always come back equal after a read.
        res.defaultDriveId = info.driveId;
        res.backupDriveId = info.backupDriveId;
        res.resourceDriveId = info.resourceDriveId;
        res.accessToken = info.accessToken;
        res.refreshToken = info.refreshToken;
        res.expiresIn = info.expiresIn;
        res.expireTime = info.expireTime;
        // Turns the stored JSON text back into a config object; a row written from a User's config
        // yields an equivalent UserConfigImpl.
        res.userData = FastJsonProxy.parseObject( info.userData, UserConfig.UserConfigImpl.class );
        res.isFirstLogin = info.isFirstLogin;
        res.needLink = info.needLink;
        res.needRpVerify = info.needRpVerify;
        res.state = info.state;
        res.tokenType = info.tokenType;
        res.dataPinSetup = info.dataPinSetup;
        res.dataPinSaved = info.dataPinSaved;
        res.valid = info.valid;

        return res;
    }

    /**
     * Returns null for null input, which makes update count nothing; otherwise it reads each value
     * through the User getters.
     */
    public static EntryUserInfo fromUserInfo( User info )
    {
        if ( info == null )
        {
            return null;
        }

        EntryUserInfo res = new EntryUserInfo();
        res.userId = info.getUserId();
        res.userName = info.getUserName();
        res.nickName = info.getNickName();
        res.avatar = info.getAvatar();
        res.role = info.getRole();
        // The default drive id, not a separate drive id, is what gets stored in drive_id.
        res.driveId = info.getDefaultDriveId();
        res.backupDriveId = info.getBackupDriveId();
        res.resourceDriveId = info.getResourceDriveId();
        res.accessToken = info.getAccessToken();
        res.refreshToken = info.getRefreshToken();
        res.expiresIn = info.getExpiresIn();
        res.expireTime = info.getExpireTime();
        // Serialises the user's config to JSON text so it fits in one text column.
        res.userData = FastJsonProxy.toJSONString( info.getUserData() );
        res.isFirstLogin = info.isFirstLogin();
        res.needLink = info.isNeedLink();
        res.needRpVerify = info.isNeedRpVerify();
        res.state = info.getState();
        res.tokenType = info.getTokenType();
        res.dataPinSetup = info.getDataPinSetUp();
        res.dataPinSaved = info.getDataPinSaved();
        res.valid = info.isRemoteValid();

        return res;
    }
}
