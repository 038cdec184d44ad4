/*
 * Enumerates the patch SDK's failure causes, each pairing a numeric code with a fixed English
 * reason text. Codes group by stage: single digits for applying a patch, 1001 to 1003 for the
 * patch config, 1007 for bad parameters and 2001 to 2009 for downloading. getCode and getReason
 * expose the pair, and valueOf(int) turns a raw number back into its constant, falling back to
 * UNKNOWN for any number it does not recognise.
 */
package com.alibaba.android.dingtalk.instant;

/**
 * 补丁错误码定义
 */
public enum ErrorCode {

    /**
     * 未知异常
     */
    UNKNOWN(-1, "patch unknown error"),

    /**
     * patch has exists
     */
    PATCH_HAS_EXISTS(1, "patch has exists."),

    /**
     * patch modify
     */
    PATCH_MODIFIED(2, "patch modify."),

    /**
     * patch failed
     */
    PATCH_FAILED(3, "patch failed."),

    /**
     * patch zip do not has dex
     */
    PATCH_ZIP_NO_DEX(4, "patch zip no dex file."),

    /**
     * patch and apk info not match
     */
    PATCH_NOT_MATCH(5, "patch info not match."),

    /**
     * 补丁配置文件下载错误
     */
    PATCH_CONFIG_DOWNLOAD_ERROR(1001, "patch config download error."),

    /**
     * 补丁配置文件没信息
     */
    PATCH_CONFIG_INFO_EMPTY_ERROR(1002, "patch config info is empty."),

    /**
     * 补丁配置文件转换json出错
     */
    PATCH_CONFIG_INFO_TO_JSON_OBJECT_ERROR(1003, "patch config info to json object error."),

    /**
     * 补丁校验失败
     */
    DOWNLOAD_PATCH_INFO_VERIFY_NOT_PASS(2001, "patch Info verify not pass."),

    /**
     * 补丁对应的apk版本与本地apk版本不匹配
     */
    DOWNLOAD_PATCH_INFO_APK_VALID_NOT_EQUAL(2002, "downloadPatch, patch apk valid not equal apk valid."),

    /**
     * 补丁下载地址为空
     */
    DOWNLOAD_PATCH_URL_EMPTY(2003, "download patch url is empty."),

    /**
     * 下载补丁文件，下载返回null
     */
    DOWNLOAD_RESPONSE_IS_NULL(2004, "response=null"),

    /**
     * 返回的response.body为null
     */
    DOWNLOAD_RESPONSE_BODY_IS_NULL(2005, "response body is null."),

    /**
     * 保存补丁文件到本地文件失败
     */
    DOWNLOAD_PATCH_SAVE_LOCAL_FILE_ERROR(2006, "download patch save to local file error."),

    /**
     * 下载补丁文件md5 不相等
     */
    DOWNLOAD_PATCH_MD5_NOT_EQUAL(2007, "download patch md5 not equal."),

    /**
     * 下载补丁文件IO错误
     */
    DOWNLOAD_PATCH_IO_ERROR_EXCEPTION(2008, "download patch io error."),

    /**
     * 下载请求未成功完成
     */
    DOWNLOAD_RESPONSE_IS_NOT_SUCCESS(2009, "onRequestFinish is not success."),

    /**
     * 参数错误
     */
    PARAM_ERROR(1007, "param error.");

    /**
     * Numeric identity of the constant; the switch in valueOf(int) must list this same number for
     * the constant to round-trip from its code.
     */
    private int code;
    private String reason;

    /**
     * Each constant's arguments are fixed where it is declared; reason is the English message
     * reported alongside the code.
     */
    ErrorCode(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    /**
     * Returns the number as text, so PATCH_CONFIG_DOWNLOAD_ERROR yields "1001" and UNKNOWN yields
     * "-1".
     */
    public String getCode() {
        return String.valueOf(code);
    }

    public String getReason() {
        return reason;
    }

    /**
     * Overloads the enum's built-in valueOf(String) to map a raw code back to its constant. Any
     * number without a case, including -1 and 0, lands in default and returns UNKNOWN. A constant
     * added above therefore also needs a case here, or it can never be returned by number.
     */
    public static ErrorCode valueOf(int errCode) {
        switch (errCode) {
            case 1:
                return PATCH_HAS_EXISTS;
            case 2:
                return PATCH_MODIFIED;
            case 3:
                return PATCH_FAILED;
            case 4:
                return PATCH_ZIP_NO_DEX;
            case 5:
                return PATCH_NOT_MATCH;
            case 1001:
                return PATCH_CONFIG_DOWNLOAD_ERROR;
            case 1002:
                return PATCH_CONFIG_INFO_EMPTY_ERROR;
            case 1003:
                return PATCH_CONFIG_INFO_TO_JSON_OBJECT_ERROR;
            case 2001:
                return DOWNLOAD_PATCH_INFO_VERIFY_NOT_PASS;
            case 2002:
                return DOWNLOAD_PATCH_INFO_APK_VALID_NOT_EQUAL;
            case 2003:
                return DOWNLOAD_PATCH_URL_EMPTY;
            case 2004:
                return DOWNLOAD_RESPONSE_IS_NULL;
            case 2005:
                return DOWNLOAD_RESPONSE_BODY_IS_NULL;
            case 2006:
                return DOWNLOAD_PATCH_SAVE_LOCAL_FILE_ERROR;
            case 2007:
                return DOWNLOAD_PATCH_MD5_NOT_EQUAL;
            case 2008:
                return DOWNLOAD_PATCH_IO_ERROR_EXCEPTION;
            case 2009:
                return DOWNLOAD_RESPONSE_IS_NOT_SUCCESS;
            case 1007:
                return PARAM_ERROR;
            default:
                return UNKNOWN;
        }
    }
}
