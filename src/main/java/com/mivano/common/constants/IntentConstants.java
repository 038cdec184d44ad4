/*
 * Shared string constants for Intent extra keys, action names and a policy URL, so senders and
 * receivers use identical values.
 */
package com.mivano.common.constants;

public class IntentConstants {

    /**
     * Extra keys for an area's name and code, short unprefixed strings unlike the intent_ keys
     * below.
     */
    public static final String SELECT_AREA_NAME = "name";
    public static final String SELECT_AREA_CODE = "code";

    public static final String INTENT_KEY_STATUS = "intent_status";
    public static final String INTENT_KEY_SUCCESS = "intent_success";
    public static final String INTENT_KEY_FILE_PATH = "intent_key_file_path";
    public static final String INTENT_KEY_RESULT = "intent_result";
    public static final String INTENT_KEY_ERROR = "intent_error";
    public static final String INTENT_KEY_TYPE = "intent_type";
    public static final String INTENT_KEY_URL = "intent_key_url";
    public static final String INTENT_KEY_SEED = "intent_key_seed";

    /**
     * Receivers match action strings exactly, so changing one breaks any sender or filter still
     * using the old text.
     */
    public static final String ACTION_FETCH_REMOTE_ALBUM_DATA = "com.alibaba.yunpan.fetch_remote_album_data";
    public static final String ACTION_SELECT_AREA = "com.workapp.select.area";

    public static final String ACTION_PICK_USER_AVATAR_EVENT = "com.alibaba.yunpan.pick_use_avatar_event"; // 选择换头像
    public static final String ACTION_UPLOAD_LOG_EVENT = "com.alibaba.yunpan.upload_log";  // 上传日志
    public static final String ACTION_FINGERPRINT_SETTING_EVENT = "com.alibaba.yunpan.fingerprint_setting"; //设置手势/指纹解锁密码
    public static final String ACTION_PATTERN_SETTING_EVENT = "com.alibaba.yunpan.pattern_setting";  //设置手势密码
    public static final String ACTION_IV_VERIFY_EVENT = "com.alibaba.yunpan.iv_verify";   //iv二次验证
    public static final String ACTION_RP_VERIFY_EVENT = "com.alibaba.yunpan.rp_verify";   //rp二次验证

    /**
     * Not final, so code can reassign this URL at runtime, and every later reader sees the new
     * value.
     */
    public static String USER_TINY_POLICY_PROTOCOL = "https://terms.example/legal-agreement/policy.html"; // 用户使用协议

    /**
     * These three login actions are also non-final statics rather than compile-time constants, so
     * they cannot be used as switch case labels.
     */
    public static String ACTION_LOGIN_SUCCESS = "com.mivano.databox.ACTION_LOGIN_SUCCESS";

    public static String ACTION_LOGIN_FAIL = "com.mivano.databox.ACTION_LOGIN_FAIL";

    public static String ACTION_LOGOUT = "com.mivano.databox.ACTION_LOGOUT";


}
