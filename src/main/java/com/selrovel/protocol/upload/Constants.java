/*
 * Holds the shared names and values of the upload protocol. It covers request paths, header keys
 * and buffer limits. AuthMode gives authentication levels numbered 0 to 4, and UploadTarget gives
 * destinations by numeric code.
 */
package com.selrovel.protocol.upload;

public class Constants {

    public static final String UPLOAD_ID = "upId";
    /**
     * The upload id string sent before the server has assigned one.
     */
    public static final String UPLOAD_START_ID = "-1";

    /**
     * The begin, fragment, commit and rollback paths; the "_NG" set below has no rollback path.
     */
    public static final String UPLOAD_BEGIN = "/up/pre";
    public static final String UPLOAD_EXECUTE = "/up/frag";
    public static final String UPLOAD_COMMIT = "/up/ci";
    public static final String UPLOAD_ROLLBACK = "/up/abt";

    public static final String UPLOAD_BEGIN_NG = "/r/FileUpload/pre";
    public static final String UPLOAD_EXECUTE_NG = "/r/FileUpload/frag";
    public static final String UPLOAD_COMMIT_NG = "/r/FileUpload/ci";

    public static final String AUTH_MEDIA_ID = "up-auth-media";
    public static final String MEDIA_ID = "up-media";

    public static final String UP_MD5 = "up-md5";
    public static final String UP_LEN = "up-len";
    public static final String UP_REQUEST = "up-req";
    public static final String UP_RESPONSE = "up-resp";
    public static final String UP_VERSION = "up-ver";
    public static final String UP_NET = "net-type";
    public static final String UP_IP = "uip";
    public static final String UP_EXPIRED_TIME = "up-expired-time";

    public static final String URI = "up-uri";
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    public static final int PENDING_BUF_SIZE = 2 * 1024 * 1024;
    public static final int PENDING_FILE_SIZE = 3;

    public static enum AuthMode {
        NO_AUTH(0),
        STRICT_AUTH(1),
        ONLY_LOGIN_AUTH(2),
        ONLY_INTERNAL_AUTH(3),
        TEMP_AUTH(4);

        public int level;

        AuthMode(int level) {
            this.level = level;
        }
    }

    public static enum UploadTarget {
        DEFAULT(0),
        /**
         * 上传云空间服务
         */
        CSPACE(1),
        AUTH(2);

        public int code;

        UploadTarget(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Linear scan over the declared targets; an unknown code such as 3 returns null, so
         * callers must check for it.
         */
        public static UploadTarget fromCode(int code) {
            for (UploadTarget val : UploadTarget.values()) {
                if (val.getCode() == code) {
                    return val;
                }
            }
            return null;
        }
    }
}
