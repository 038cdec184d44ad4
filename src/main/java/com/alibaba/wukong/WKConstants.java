/*
 * Defines the SDK's shared constants: deployment environments with their string values, preference
 * and module keys read by WKManager, and paired error code and description strings. Three-digit
 * codes sit beside six-digit SDK codes that all start with 1010. Every code is a String, so
 * compare codes with equals rather than as numbers.
 */
package com.alibaba.wukong;

/**
 * 开放平台公共常值定义
 *
 */
public class WKConstants {
    /**
     * 外部环境
     */
    public enum Environment {
        /**
         * 线上环境
         */
        ONLINE("online"),
        /**
         * 沙箱环境
         */
        SANDBOX("test"),
        /**
         * 预发布环境
         */
        PRERELEASE("pub");

        /**
         * Wire value given in each constant's declaration and returned by getValue; for example,
         * SANDBOX carries "test". WKManager starts from ONLINE.
         */
        private final String value;

        Environment(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final String DOMAIN = "dingding";

    /**
     * WKLog Tag
     */
    public final static String TAG = "WKLog";
    @Deprecated
    public final static String ENABLED_FAIL_OVER = "enabled_fail_over";
    public final static String ENABLED_UNIT = "enabled_unit";

    /**
     * Key that WKManager.getKickOutMsg passes to PreferenceStore.getTempTokenInfo.
     */
    public final static String KICKOUT_MSG = "kickMsg";

    /**
     * Key that WKManager.getTempToken passes to the same PreferenceStore lookup.
     */
    public final static String TMP_TOKEN = "tempToken";

    // sync
    public final static String SYNC_MODULE_KEY = "sy";

    /**
     * Each ERR_CODE_ constant has an ERR_DESC_ partner with the same suffix, except
     * ERR_CODE_ILLEGAL_STATE, which has no description string.
     */
    public static class ErrorCode {
        /**
         * Normal
         */
        public final static String ERR_CODE_OK = "200";
        /**
         * Code and description are separate strings, matching the code and reason arguments that
         * CallbackUtils.onException forwards to a callback.
         */
        public final static String ERR_DESC_OK = "OK";

        public final static String ERR_CODE_INTERNAL_SERVER_ERROR = "500";
        public final static String ERR_DESC_INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERR";

        public final static String ERR_CODE_BAD_REQUEST = "400";
        public final static String ERR_DESC_BAD_REQUEST = "BAD_REQUEST_ERR";

        public final static String ERR_CODE_UNAUTHORIZED = "401";
        public final static String ERR_DESC_UNAUTHORIZED = "UNAUTHORIZED_ERR";

        public final static String ERR_CODE_NOT_FOUND = "404";
        public final static String ERR_DESC_NOT_FOUND = "NOT_FOUND_ERR";

        public final static String ERR_CODE_REQUEST_TIMEOUT = "408";
        public final static String ERR_DESC_REQUEST_TIMEOUT = "REQUEST_TIMEOUT_ERR";


        public final static String ERR_CODE_REQUEST_CANCELLED = "422";
        public final static String ERR_DESC_REQUEST_CANCELLED = "REQUEST_CANCELLED_ERR";

        /**
         * Has no ERR_DESC_ partner, so callers that report it must supply their own reason text.
         */
        public final static String ERR_CODE_ILLEGAL_STATE = "420";

        public final static String ERR_CODE_SERVICE_UNAVAILABLE = "505";
        public final static String ERR_DESC_SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE_ERR";

        public final static String ERR_CODE_NETWORK_BROKEN = "600";
        public final static String ERR_DESC_NETWORK_BROKEN = "NETWORK_BROKEN_ERR";

        public final static String ERR_CODE_TRYING = "100";
        public final static String ERR_DESC_TRYING = "TRYING_ERR";

        /**
         * unknown
         */
        public final static String ERR_CODE_UNKNOWN = "101001";
        /**
         * The generic fallback pair, alongside the specific 1010xx codes below it.
         */
        public final static String ERR_DESC_UNKNOWN = "UNKNOWN_ERR";

        /**
         * Request parameter error
         */
        public final static String ERR_CODE_PARAMS = "101002";
        public final static String ERR_DESC_PARAMS = "PARAMETER_ERR";

        /**
         * Busy, please try again
         */
        public final static String ERR_CODE_BUSY = "101003";
        public final static String ERR_DESC_BUSY = "SYSTEM_BUSY_ERR";

        /**
         * not logged in
         */
        public final static String ERR_CODE_NOT_LOGIN = "101004";
        public final static String ERR_DESC_NOT_LOGIN = "NOT_LOGIN_ERR";

        /**
         * Upload failed
         */
        public final static String ERR_CODE_UPLOADFAILED = "101005";
        public final static String ERR_DESC_UPLOADFAILED = "UPLOAD_ERR";

        /**
         * not enough space for cache
         */
        public final static String ERR_CODE_NOT_ENOUGH_SPACE = "101006";
        public final static String ERR_DESC_NOT_ENOUGH_SPACE = "NOT_ENOUGH_SPACE_ERR";

        /**
         * Database Error
         */
        public final static String ERR_CODE_DATABASE = "101007";
        public final static String ERR_DESC_DATABASE = "DATABASE_ERR";

        /**
         * Request blacklisted, please try again later
         */
        public final static String ERR_CODE_BLACKLIST = "101008";
        public final static String ERR_DESC_BLACKLIST = "BLACKLIST_ERR";

        public final static String ERR_CODE_CANCELED = "101010";
        public final static String ERR_DESC_CANCELED = "CANCELED_ERR";

        public final static String ERR_CODE_LOGIN_CONFLICT = "101011";
        public final static String ERR_DESC_LOGIN_CONFLICT = "LOGIN_CONFLICT_ERR";
    }

    /**
     * Deprecated; WKManager.isSupportMultiChannel checks only whether AuthService is initialized
     * and does not read this key.
     */
    @Deprecated
    public final static String SUPPORT_MULTI_CHANNEL_KEY = "wk_multi_sync_v2";
    /**
     * Same value as DEFAULT_SYNC_VERSION.
     */
    @Deprecated
    public final static int SUPPORT_MULTI_CHANNEL_VERSION = 6;

    /**
     * Still read by WKManager: getWKVersion inserts it as the default "sy" module version, and
     * both executor getters pass it to the WKThreadExecutor constructor.
     */
    @Deprecated
    public final static int DEFAULT_SYNC_VERSION = 6;
}
