/*
 * Builds small key/value maps for use as channel payloads, one static method per message. Each
 * method creates a fresh HashMap, puts its arguments under the shared KEY_ constants and returns
 * it. The string values of those constants are what the reading side sees, so changing one breaks
 * that reader. accountInfo is the only method with branching: it serialises the user to JSON, adds
 * the login phone and stores the result as a string.
 */
package com.mivano.databox.flutter.biz;

import androidx.annotation.Nullable;

import com.mivano.common.log.ExceptionUtil;
import com.mivano.databox.account.user.User;
import com.taobao.login4android.Login;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelDataFactory {
    /**
     * Android本地缓存的文件大小
     */
    public static final String KEY_CACHE_SIZE = "cache_size";
    /**
     * 累计下载大小
     */
    public static final String KEY_DOWNLOAD_SIZE = "download_size";
    /**
     * 当前版本
     */
    public static final String KEY_CURRENT_VERSION = "current_version";
    /**
     * 摘要变化标识，Android不需要该标识
     */
    public static final String KEY_ABSTRACTS_VERSION = "abstracts_version";

    /**
     * KEY_URL, KEY_SUCCESS and KEY_ERROR_MSG are used together only by uploadLog.
     */
    public static final String KEY_URL = "url";

    public static final String KEY_IS_LOGIN = "isLogin";
    public static final String KEY_ACCOUNT_INFO = "accountInfo";
    public static final String KEY_ACCOUNT_INFO_PHONE = "phone";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_ERROR_MSG = "errorMsg";

    /**
     * 备份开关是否准备就绪
     */
    public static final String KEY_BACKUP_PREPARED = "succ";

    /**
     * 下载文件夹
     */
    public static final String KEY_DRIVE_ALBUM = "albumDriveId";

    /**
     * 选取的图片
     */
    public static final String KEY_PICKED_IMAGE = "datas";

    /**
     * RP校验结果
     */
    public static final String KEY_STATE = "state";

    /**
     * 是否开启了scene app
     */
    public static final String KEY_IS_ENABLE_SCENE_APP = "isEnableSceneApp";

    /**
     * 是否开启了scene private
     */
    public static final String KEY_IS_ENABLE_SCENE_PRIVATE = "isEnableScenePrivate";

    /**
     * 是否启用图案解锁
     */
    public static final String KEY_IS_ENABLE_PATTERN_AUTHENTICATION = "isEnablePatternAuthentication";

    /**
     * 触摸 ID 身份认证可用
     */
    public static final String KEY_TOUCH_ID_AVAILABLE = "touchIDAvailable";

    /**
     * 是否启用触摸 ID 身份认证
     */
    public static final String KEY_IS_ENABLE_TOUCH_ID_AUTHENTICATION = "isEnableTouchIDAuthentication";

    /**
     * 账户信息
     *
     * @param isLogin 是否登录
     * @param info    {@link User}
     * @return map
     */
    public static Map<String, Object> accountInfo(boolean isLogin, @Nullable User info) {
        Map<String, Object> data = new HashMap<>();
        data.put(KEY_IS_LOGIN, isLogin);
        // Account details are added only when logged in and a user is given. Otherwise the map
        // holds just the flag, so accountInfo(true, null) gives {isLogin=true}.
        if (isLogin && null != info) {
            String user = User.toJson(info);
            // If the user cannot be turned into JSON, the map goes back with only isLogin. Readers
            // must therefore cope with a missing accountInfo even when isLogin is true.
            if (user == null) {
                return data;
            }
            try {
                JSONObject object = new JSONObject(user);
                // The phone goes under "phone" inside the user JSON object, replacing any phone
                // field already there, rather than as a top-level map entry.
                object.put(KEY_ACCOUNT_INFO_PHONE, Login.getLoginPhone());
                // accountInfo is stored as a JSON string, not as a nested map, so the receiver
                // must parse it again.
                data.put(KEY_ACCOUNT_INFO, object.toString());
            } catch (JSONException e) {
                // On a JSON failure the error is reported, and the map is still returned with
                // isLogin but without accountInfo.
                ExceptionUtil.report(e);
            }
        }
        return data;
    }

    /**
     * 缓存信息
     *
     * @param cacheSize    缓存大小
     * @param downloadSize 下载大小
     * @return map
     */
    public static Map<String, Object> cacheInfo(long cacheSize, long downloadSize) {
        Map<String, Object> data = new HashMap<>();
        // Both sizes are stored as long values exactly as given; their units come from the caller.
        data.put(KEY_CACHE_SIZE, cacheSize);
        data.put(KEY_DOWNLOAD_SIZE, downloadSize);
        return data;
    }

    /**
     * app 版本
     *
     * @param version 版本号
     * @return map
     */
    public static Map<String, Object> appVersion(String version) {
        Map<String, Object> data = new HashMap<>();
        data.put(KEY_CURRENT_VERSION, version);
        return data;
    }

    /**
     * 摘要变化标识，Android不需要该标识
     *
     * @param abstractsVersion
     * @return {@link Map}
     */
    public static Map<String, Object> abstractsVersion(String abstractsVersion) {
        Map<String, Object> data = new HashMap<>();
        data.put(KEY_ABSTRACTS_VERSION, abstractsVersion);
        return data;
    }

    /**
     * 备份开关是否准备就绪
     *
     * @param backUpPrepared
     * @return {@link Map}
     */
    public static Map<String, Object> backUpPrepared(boolean backUpPrepared) {
        Map<String, Object> data = new HashMap<>();
        data.put(KEY_BACKUP_PREPARED, backUpPrepared);
        return data;
    }

    /**
     * 选取的图片，通知里面的头像选择功能上传中转需要传递参数
     *
     * @param path
     * @return {@link Map}
     */
    public static Map<String, Object> pickedImage(String path) {
        Map<String, Object> data = new HashMap<>();
        // The single path is wrapped in a one-element immutable list under "datas", so the
        // receiver reads a list even for one image.
        data.put(KEY_PICKED_IMAGE, Collections.singletonList(path));
        return data;
    }

    /**
     * 当前选择下载的文件夹
     *
     * @param albumDriveId
     * @return {@link Map}
     */
    public static Map<String, Object> albumDriveId(String albumDriveId) {
        Map<String, Object> data = new HashMap<>();
        data.put(KEY_DRIVE_ALBUM, albumDriveId);
        return data;
    }

    /**
     * RP校验结果
     *
     * @param isPass
     * @return {@link Map}
     */
    public static Map<String, Object> rpVerifyStatus(Boolean isPass) {
        Map<String, Object> data = new HashMap<>();
        // isPass is a boxed Boolean and may be null; HashMap accepts that, so the key is then
        // present with a null value.
        data.put(KEY_STATE, isPass);
        return data;
    }


    /**
     * 本地认证状态
     *
     * @param isEnableSceneApp            是否开启了scene_app
     * @param isEnableScenePrivate        是否开启了scene_private
     * @param isEnablePatternAuthentication 是否启用了图案解锁
     * @param touchIDAvailable             触摸 ID 身份认证可用
     * @param isEnableTouchIDAuthentication 是否启用了触摸 ID 身份认证
     * @return {@link Map}
     */
    public static Map<String, Object> localAuthStatus(Boolean isEnableSceneApp, Boolean isEnableScenePrivate
            , Boolean isEnablePatternAuthentication, Boolean touchIDAvailable, Boolean isEnableTouchIDAuthentication) {
        Map<String, Object> data = new HashMap<>();
        // All five flags are boxed Booleans stored as given, so any of them may arrive as null.
        data.put(KEY_IS_ENABLE_SCENE_APP, isEnableSceneApp);
        data.put(KEY_IS_ENABLE_SCENE_PRIVATE, isEnableScenePrivate);
        data.put(KEY_IS_ENABLE_PATTERN_AUTHENTICATION, isEnablePatternAuthentication);
        data.put(KEY_TOUCH_ID_AVAILABLE, touchIDAvailable);
        data.put(KEY_IS_ENABLE_TOUCH_ID_AUTHENTICATION, isEnableTouchIDAuthentication);
        return data;
    }

    /**
     * rp动作上传上日志
     *
     * @param isSuccess 是否成功
     * @param url       请求url
     * @param errorMsg  错误信息
     * @return logData
     */
    public static Map<String, Object> uploadLog(Boolean isSuccess, String url, String errorMsg) {
        Map<String, Object> data = new HashMap<>();
        // The url and errorMsg strings are stored unchanged, so a null errorMsg on success stays a
        // present key with a null value.
        data.put(KEY_SUCCESS, isSuccess);
        data.put(KEY_URL, url);
        data.put(KEY_ERROR_MSG, errorMsg);
        return data;
    }
}
