/*
 * Reads feature switches, numeric thresholds and page addresses from remote configuration and
 * turns the stored strings into typed values with built-in defaults. Most lookups go through
 * getConfig, which reads the custom map set by setCustomConfiguration when one exists; once that
 * map is set, it replaces the remote OrangeConfig group in TP_ORANGE_GROUP_NAME for every key,
 * even keys the map lacks. A RuntimeConfiguration passed to setConfigurationn takes precedence
 * over both for taopaiOpened and arEffectOpen. getConfigWithLocalFallback and
 * getWorkflowEntryPointTable fall back further to JSON bundled as string resources. All of this
 * state sits in unsynchronized static fields, so lookups made before the setters run see remote
 * values.
 */
package com.taobao.taopai.business.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.android.content.PackageManagerSupport;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.bizrouter.dsl.WorkflowParser;
import com.taobao.taopai.logging.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringBuilders;

public class OrangeUtil {

    /**
     * 是否开启淘拍
     */
    public static boolean taopaiOpened() {
        // When a RuntimeConfiguration is set, it alone decides; the remote key is not read at all.
        if (sConfig != null) {
            return sConfig.isOpened();
        }
        // Any value other than the exact string "false" counts as opened, so an absent key, which
        // getConfig reports as "", leaves the feature on.
        return !getConfig("openTaoPai").equals("false");
    }

    /**
     * 是否开启美颜
     */
    public static boolean beautyOpened() {
        return true;
    }

    public static boolean specialEffectOff() {
        // Only the exact, case-sensitive text "true" turns the entry off; "TRUE", "1" or an empty
        // value leave it on.
        String specialEffectEntryOff = getConfig("specialEffectEntryOff");
        if (TextUtils.isEmpty(specialEffectEntryOff)) {
            return false;
        }
        return TextUtils.equals(specialEffectEntryOff, "true");
    }

    /**
     * Returns a boxed Boolean, but both branches autobox a primitive, so the result is never null.
     */
    public static Boolean useNewMaterial() {
        String newMaterialRequestEnable = getConfig("newMaterialRequestEnable");
        if (TextUtils.isEmpty(newMaterialRequestEnable)) {
            return false;
        }

        return TextUtils.equals(newMaterialRequestEnable, "true");
    }

    public static boolean speedEntryOff() {
        // Same exact-"true" rule as specialEffectOff: an empty or absent key means the speed entry
        // stays on.
        String s = getConfig("speedEntryOff");
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return TextUtils.equals(s, "true");
    }

    public static boolean importTaopaiVideoOnly() {
        String importTaopaiVideoOnly = getConfig("importTaopaiVideoOnly");
        if (TextUtils.isEmpty(importTaopaiVideoOnly)) {
            return false;
        }
        try {
            // Boolean.parseBoolean ignores case, so "TRUE" enables this switch, unlike the exact
            // match used by the switches above.
            return Boolean.parseBoolean(importTaopaiVideoOnly);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns "" rather than null for a key missing from the custom map, and passes "" as the
     * remote default. Non-string custom values such as JSON numbers become text through
     * String.valueOf, so 100 is returned as "100".
     */
    public static String getConfig(String key) {
        if (sCustomConfigMap != null) {
            Object result = sCustomConfigMap.get(key);
            return result != null ? String.valueOf(result) : "";
        } else {
            return OrangeConfig.getInstance().getConfig(TP_ORANGE_GROUP_NAME, key, "");
        }
    }

    /**
     * 读取配置，取不到时使用本地内置的兜底配置
     */
    @SuppressWarnings("unchecked")
    public static String getConfigWithLocalFallback(Context context, String key) {
        String value;
        // Unlike getConfig, this keeps null for a missing key so that a missing key can be told
        // apart from an empty value and sent to the local fallback.
        if (sCustomConfigMap != null) {
            Object result = sCustomConfigMap.get(key);
            value = result != null ? String.valueOf(result) : null;
        } else {
            value = OrangeConfig.getInstance().getConfig(TP_ORANGE_GROUP_NAME, key, null);
        }
        if (value == null) {
            // The bundled JSON is parsed lazily on the first miss and cached in sLocalConfigMap;
            // if parsing throws, the field stays null and parsing is tried again on the next miss.
            if (sLocalConfigMap == null) {
                try {
                    sLocalConfigMap = (Map<String, String>) JSON.parse(
                            context.getString(R.string.taopai_local_fallback_config_json));
                } catch (Exception e) {
                    // do nothing
                }
            }
            if (sLocalConfigMap != null) {
                value = sLocalConfigMap.get(key);
            }
        }
        // May be null when the key is found neither in the active source nor in the bundled map.
        return value;
    }

    /**
     * Only a null lookup yields defVal; an empty or non-boolean string parses to false. For
     * example, an absent key with defVal true gives true, while "yes" gives false.
     */
    private static boolean getBooleanConfig(OrangeConfig config, String key, boolean defVal) {
        String val = getConfig(config, key, null);
        if (val == null) {
            return defVal;
        }
        try {
            return Boolean.parseBoolean(val);
        } catch (Exception e) {
            return defVal;
        }
    }

    public static boolean getBooleanConfig(String key, boolean defVal) {
        OrangeConfig orangeConfig = OrangeConfig.getInstance();
        return getBooleanConfig(orangeConfig, key, defVal);
    }

    public static boolean getBoolean(Context context, RuntimeConfiguration.Key<Boolean> key) {
        // The key's name is the lookup key and its boxed value the default, so the key object must
        // carry a non-null value.
        return getBooleanConfig(OrangeConfig.getInstance(), key.name, key.value.booleanValue());
    }

    /**
     * The passed config is consulted only when no custom map is set; for a key missing from the
     * custom map, defaultStr is returned.
     */
    private static String getConfig(OrangeConfig config, String key, String defaultStr) {
        if (sCustomConfigMap != null) {
            Object result = sCustomConfigMap.get(key);
            return result != null ? String.valueOf(result) : defaultStr;
        } else {
            return config.getConfig(TP_ORANGE_GROUP_NAME, key, defaultStr);
        }
    }

    /**
     * Text that Integer.parseInt rejects falls back to defVal; "150" gives 150, but "1.5" or ""
     * gives defVal.
     */
    private static int getIntConfig(OrangeConfig config, String key, int defVal) {
        String val = getConfig(config, key, null);
        if (val == null) {
            return defVal;
        }
        try {
            return Integer.parseInt(val);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * Same pattern with Long.parseLong; values beyond the int range, such as the upload size
     * default, need this variant.
     */
    private static long getLongConfig(OrangeConfig config, String key, long defVal) {
        String val = getConfig(config, key, null);
        if (val == null) {
            return defVal;
        }
        try {
            return Long.parseLong(val);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * Float.parseFloat accepts forms like "0.5" or "5e-1"; anything unparsable yields defVal.
     */
    private static float getFloatConfig(OrangeConfig config, String key, float defVal) {
        String val = getConfig(config, key, null);
        if (val == null) {
            return defVal;
        }
        try {
            return Float.parseFloat(val);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * 获取新的标签逻辑是否降级
     *
     * @return 是否降级
     */
    public static Boolean getTagDegrede() {

        // Unlike most switches here, an empty value defaults to true (degraded), so the new tag
        // logic runs only when a value is present and differs from "true".
        String degrede = getConfig("newTagDegrede");
        if (TextUtils.isEmpty(degrede)) {
            return true;
        }
        return TextUtils.equals(degrede, "true");
    }

    /**
     * 获取新的编辑是否降级
     *
     * @return 是否降级
     */
    public static Boolean getEditDegrede() {

        // Same rule as getTagDegrede: absent or empty means degraded.
        String degrede = getConfig("newEditDegrede");
        if (TextUtils.isEmpty(degrede)) {
            return true;
        }
        return TextUtils.equals(degrede, "true");
    }

    /**
     * 智能推荐的开关，true打开，false关闭
     */
    public static boolean getSmartRecommendState() {
        // Exact "true" enables smart recommendation; an absent key leaves it off.
        String state = getConfig("smartRecommendState");
        if (TextUtils.isEmpty(state)) {
            return false;
        }
        return TextUtils.equals(state, "true");
    }

    public static boolean getSmartRecommendStateV2() {

        // Separate key from the first version, with the same exact-"true" rule and off by default.
        String v2 = getConfig("smartRecommendStateV2");
        if (TextUtils.isEmpty(v2)) {
            return false;
        }
        return TextUtils.equals(v2, "true");
    }

    public static String getHDStickerMemLevelStr() {
        // Returns the raw string, "" when absent, leaving interpretation to the caller.
        return getConfig("enableHDStickerMemLevel");
    }

    public static boolean getImageDraftEnable() {
        // Drafts stay enabled unless the key is present and parses to false.
        return getBooleanConfig(OrangeConfig.getInstance(), "imageDraftEnable", true);
    }

    /**
     * 获取orange配置的图片编辑每次最大可用缓存
     */
    public static int getImageAvailableSize(OrangeConfig config) {
        // Defaults to 100 when the key is missing or not an integer.
        return getIntConfig(config, "imageEditDiskCapacity", 100);
    }


    /**
     * 获取orange配置的上传文件大小上限
     */
    public static long getUploadFileSizeMax(OrangeConfig config) {
        // Defaults to 128000000 when missing or unparsable.
        return getLongConfig(config, "uploadFileSizeMax", 128000000L);
    }

    public static int getFaceKeyPointCountMin(OrangeConfig config) {
        // The face-swap getters below share one pattern: each reads its own key through the passed
        // config and returns the built-in default when the key is missing or cannot be parsed as
        // the needed type.
        return getIntConfig(config, KEY_FACE_SWAP_FACE_KEY_POINT_COUNT_MIN, 60);
    }


    public static float getFaceKeyPointThreshold(OrangeConfig config) {
        return getFloatConfig(config, KEY_FACE_SWAP_FACE_KEY_POINT_THRESHOLD, 0.5f);
    }

    public static float getFaceSwapFaceScoreMin(OrangeConfig config) {
        return getFloatConfig(config, KEY_FACE_SWAP_FACE_SCORE_MIN, 0.940000f);
    }

    public static float getFaceSwapFacePitchMax(OrangeConfig config) {
        return getFloatConfig(config, KEY_FACE_SWAP_FACE_PITCH_MAX, 10);
    }

    public static float getFaceSwapFaceRollMax(OrangeConfig config) {
        return getFloatConfig(config, KEY_FACE_SWAP_FACE_ROLL_MAX, 5);
    }

    public static float getFaceSwapFaceYawMax(OrangeConfig config) {
        return getFloatConfig(config, KEY_FACE_SWAP_FACE_YAW_MAX, 10);
    }

    public static float getFaceSwapFaceMotionRatioMax(OrangeConfig config) {
        return getFloatConfig(config, KEY_FACE_SWAP_FACE_MOTION_RATIO_MAX, 0.0390625f);
    }

    /**
     * Remote group used by every getConfig lookup when no custom map is set.
     */
    private static String TP_ORANGE_GROUP_NAME = "taopai";
    private static String ONION_ORANGE_GROUP_NAME = "onion_zone";
    private static final String KEY_UPLOAD_FILE_SIZE_MAX = "uploadFileSizeMax";
    private static final String KEY_FIX_NEW_FILTER_DOWNLOAD_STATUS = "fixNewFilterDownloadStatus";
    private static final String KEY_WORKFLOW_ENTRY_POINT_TABLE = "workflowEntryPointTable";

    private static final String TP_RECORD_WHITE_LIST = "recordWhiteList";
    /**
     * Set by setConfigurationn; when non-null it overrides remote values for taopaiOpened and
     * arEffectOpen.
     */
    private static RuntimeConfiguration sConfig;
    /**
     * Once non-null, this map answers every getConfig lookup, and missing keys yield defaults
     * instead of remote values.
     */
    private static Map<String, ?> sCustomConfigMap;
    /**
     * Lazily filled cache of the bundled fallback JSON, used only by getConfigWithLocalFallback.
     */
    private static Map<String, String> sLocalConfigMap;

    public static boolean getUpdateArchRoundOneDowngrade() {
        // Defaults to false, so the downgrade applies only when configured as true.
        return getBooleanConfig(OrangeConfig.getInstance(), "update_arch_round_one_downgrade", false);
    }

    /**
     * 获取orange配置的视频编辑每次最大可用缓存
     */
    public static int getVideoAvailableSize(OrangeConfig config) {
        return getIntConfig(config, "videoEditDiskCapacity", 200);
    }


    public static String getEnableHDStickerStr() {
        return getConfig("enableHDSticker");
    }

    public static String getImageStickerUrl() {
        // An empty value falls back to the built-in sticker mapping address.
        String sticker = getConfig("newStickerUrl");
        if (TextUtils.isEmpty(sticker)) {
            return "https://h5.m.taobao.com/app/sticker/config/mapping.js";
        } else {
            return sticker;
        }
    }

    /**
     * 当前机型是否在导入黑名单中
     */
    public static boolean isInImportBlackList() {
        // A null list, as returned when parsing throws, means this device is not listed. Models
        // match Build.MODEL case-insensitively.
        List<String> list = getImportBlackList();
        if (list == null) {
            return false;
        }
        for (String model : list) {
            if (model.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldFixNewFilterDownloadStatus() {
        // Defaults to true, so the status fix applies unless the key is explicitly false.
        return getBooleanConfig(KEY_FIX_NEW_FILTER_DOWNLOAD_STATUS, true);
    }


    @SuppressWarnings("unchecked")
    public static void setCustomConfiguration(String configurationJson) {
        try {
            // Empty input leaves any earlier map in place. Malformed JSON, or JSON that is not an
            // object (such as an array that fails the Map cast), is swallowed and also leaves the
            // map unchanged.
            if (!TextUtils.isEmpty(configurationJson)) {
                sCustomConfigMap = (Map<String, ?>) JSON.parse(configurationJson);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void setConfigurationn(RuntimeConfiguration configuration) {
        // Passing null restores the remote lookups in taopaiOpened and arEffectOpen.
        sConfig = configuration;
    }

    public static List<String> getRecordBlackList() {
        // Returns the parsed model list, or null when parsing throws; the error is printed rather
        // than passed on.
        String s = getConfig("recordBlackList");
        List<String> list = null;
        try {
            list = JSON.parseArray(s, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    private static List<String> getImportBlackList() {
        String s = getConfig("importBlackList");
        List<String> list = null;
        try {
            list = JSON.parseArray(s, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public static ArrayList<String> getQnShopTagList() {
        String s = getConfig("qnShopTagList");
        ArrayList<String> result = null;
        if (TextUtils.isEmpty(s)) {
            // Each call builds a new default list, used when the key is empty or the JSON cannot
            // be parsed, so callers can modify the result.
            return new ArrayList<String>(
                    Arrays.asList("教程指南", "风格演绎", "主题活动", "知识百科", "经典工艺", "商品评测", "好物盘点", "上新抢鲜", "创意短剧"));
        }
        try {
            result = (ArrayList) JSON.parseArray(s, String.class);
        } catch (Throwable e) {
            result = new ArrayList<String>(
                    Arrays.asList("教程指南", "风格演绎", "主题活动", "知识百科", "经典工艺", "商品评测", "好物盘点", "上新抢鲜", "创意短剧"));
        }
        return result;
    }


    public static String getMusicPasterTitle() {
        String s = getConfig("musicPasterTitle");
        // Falls back to the built-in title when the value is null or empty.
        if (s == null || s.isEmpty()) {
            s = "音乐特效";
        }
        return s;
    }

    public static boolean musicPasterOpen() {
        // Fixed to false; the musicPasterOpen key is read only by arEffectOpen.
        return false;
    }

    private static final String KEY_WORKFLOW_DSL = "workflowdsl";

    private static final String KEY_WORKFLOW_PARSE = "workflowparse";

    public static String getWorkFlowDsl() {
        return getConfig(KEY_WORKFLOW_DSL);
    }

    public static List<WorkflowParser.Parser> getWorkFlowParse() {
        // Parses a JSON array into Parser objects and returns null when parsing throws.
        String s = getConfig(KEY_WORKFLOW_PARSE);
        List<WorkflowParser.Parser> parsers = null;
        try {
            parsers = JSON.parseArray(s, WorkflowParser.Parser.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return parsers;
    }

    public static String getUploadPageUrl(Context context) {
        String s = getConfig("uploadPageUrl");
        // Uses the address from the bundled string resource when the configured value is empty.
        return !TextUtils.isEmpty(s) ? s : context.getString(
                R.string.taopai_upload_manager_url
        );
    }

    public static boolean isInKitKatWhiteList() {
        String s = getConfig(TP_RECORD_WHITE_LIST);
        // An empty value means not listed. Parse errors are logged and also treated as not listed,
        // and the comparison is called on Build.MODEL, so a null entry simply fails to match.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        try {
            final List<String> list = JSON.parseArray(s, String.class);
            for (final String model : list) {
                if (Build.MODEL.equalsIgnoreCase(model)) {
                    return true;
                }
            }
        } catch (final Exception e) {
            Log.fe("Taopai", e, "");
        }
        return false;
    }

    public static boolean isDegradationCamera1() {
        // Defaults to false, so the camera1 path is chosen only when configured as true.
        return getBooleanConfig(OrangeConfig.getInstance(), "degradation_camera1", false);
    }

    public static boolean isInRecordBlackList() {
        // Same matching rule as isInImportBlackList, but against the record list.
        List<String> list = getRecordBlackList();
        if (list == null) {
            return false;
        }
        for (String model : list) {
            if (model.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    private static final String KEY_FACE_SWAP_REQUEST_TIMEOUT = "faceSwap_requestTimeout";
    private static final String KEY_FACE_SWAP_FACE_KEY_POINT_THRESHOLD = "faceSwap_faceKeyPointThreshold";

    private static final String KEY_FACE_SWAP_FACE_KEY_POINT_COUNT_MIN = "faceSwap_faceKeyPointCountMin";
    private static final String KEY_FACE_SWAP_FACE_SCORE_MIN = "faceSwap_faceScoreMin";
    private static final String KEY_FACE_SWAP_FACE_PITCH_MAX = "faceSwap_facePitchMax";
    private static final String KEY_FACE_SWAP_FACE_ROLL_MAX = "faceSwap_faceRollMax";
    private static final String KEY_FACE_SWAP_FACE_YAW_MAX = "faceSwap_faceYawMax";
    private static final String KEY_FACE_SWAP_FACE_MOTION_RATIO_MAX = "faceSwap_faceMotionRatioMax";
    private static final String KEY_FACE_SWAP_REQUEST_RETRY_DELAY = "faceSwap_requestRetryDelay";


    public static int getFaceSwapRequestTimeout(OrangeConfig config) {
        // Defaults to 10 when the key is missing or not an integer.
        return getIntConfig(config, KEY_FACE_SWAP_REQUEST_TIMEOUT, 10);

    }

    public static int getFaceSwapRequestRetryDelay(OrangeConfig config) {
        // Defaults to 2 when the key is missing or not an integer.
        return getIntConfig(config, KEY_FACE_SWAP_REQUEST_RETRY_DELAY, 2);
    }


    /**
     * 是否开启音乐贴纸
     */
    public static boolean arEffectOpen() {
        // A set RuntimeConfiguration decides; otherwise only the exact value "true" under
        // musicPasterOpen enables it, and an empty value gives false.
        if (sConfig != null) {
            return sConfig.hasMusicPaster();
        }
        String s = getConfig("musicPasterOpen");
        if (s == null) {
            return false;
        }
        return TextUtils.equals("true", s);
    }

    public static String getQNAPageUrl() {
        return getConfig("qnaPageUrl");
    }

    public static String getGoodsChoiceWeexUrl(final OrangeConfig config) {
        // Reads another group directly from the passed config, so the custom map never applies
        // here. The built-in address serves both as the remote default and as the fallback for an
        // empty value.
        final String config2 = config.getConfig("onion_zone", "goodsChoiceWeexUrl", "https://market.m.taobao.com/app/mtb/app-onion-note-weex/pages/goods-chioce?wh_weex=true");
        if (TextUtils.isEmpty(config2)) {
            return "https://market.m.taobao.com/app/mtb/app-onion-note-weex/pages/goods-chioce?wh_weex=true";
        }
        return config2;
    }


    public static String getOnionFittingRoomItemSearchUrl(final OrangeConfig config) {
        // Calls config directly instead of going through getConfig, so this key ignores the custom
        // map even though it uses the same group name.
        final String config2 = config.getConfig("taopai", "onionFittingRoomItemSearchUrl", "https://market.m.taobao.com/app/tb-community/app-dressing-room/pages/goods-search?wh_weex=true&wx_navbar_hidden=true");
        if (TextUtils.isEmpty(config2)) {
            return "https://market.m.taobao.com/app/tb-community/app-dressing-room/pages/goods-search?wh_weex=true&wx_navbar_hidden=true";
        }
        return config2;
    }

    public static String getFaceDanceGuideGif(final OrangeConfig config, final String defaultConfig) {
        // The caller's default is used both when the key is missing and when its value is empty.
        final String config2 = config.getConfig("alimedia", "faceDanceGifUrl", defaultConfig);
        if (TextUtils.isEmpty(config2)) {
            return defaultConfig;
        }
        return config2;
    }


    private static String getVersionNameSuffix(Context context) throws PackageManager.NameNotFoundException {
        // A NameNotFoundException from the version lookup propagates to
        // getWorkflowEntryPointTable.
        String versionName = PackageManagerSupport.getVersionName(context);
        return toVersionNameSuffix(versionName);
    }

    private static String toVersionNameSuffix(String versionName) {
        // Prefixes an underscore and turns each dot into an underscore, so version "9.3.0" becomes
        // "_9_3_0".
        return StringBuilders.newBuilder("_")
                             .append(versionName.replace('.', '_'))
                             .toString();
    }

    /**
     * 最大可用文件大小
     */
    @Deprecated
    public static int maxLocalFileSize() {
        // Returns -1 when the value is absent ("" fails parseInt) or not an integer.
        String s = getConfig("maxLocalFileSize");
        int maxFileSize = -1;
        try {
            maxFileSize = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return maxFileSize;
    }

    public static String getGoHiLinkItemPageUrl() {
        return getConfig("linkItemPageUrl");
    }

    public static Map<String, ? extends Map<String, Object>> getWorkflowEntryPointTable(Context context)
            throws Exception {
        String versionNameSuffix = getVersionNameSuffix(context);
        // The key carries the app version, so version "9.3.0" reads
        // "workflowEntryPointTable_9_3_0", and each release looks up its own table.
        String defaultJsonName = KEY_WORKFLOW_ENTRY_POINT_TABLE + versionNameSuffix;
        String json = getConfig(OrangeConfig.getInstance(), defaultJsonName, null);
        if (json == null) {
            // When no versioned entry exists, the table bundled as a string resource is used
            // instead.
            json = context.getString(R.string.taopai_workflow_entry_point_table_json);
        }

        // Parses into a map from entry name to a map of attributes; malformed JSON throws to the
        // caller, as the declared Exception allows.
        return JSON.parseObject(json, new TypeReference<HashMap<String, HashMap<String, Object>>>() {});
    }
}
