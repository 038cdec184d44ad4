/*
 * Collects string keys used across the network code: security and signing header names, request
 * parameter keys, standard and custom header names, and field names read from response bodies.
 */
package com.mivano.common.network

object HttpConsts {
    const val KEY_X_SIGN = "x-sign"
    const val KEY_X_MINI_WUA = "x-mini-wua"
    const val KEY_X_SGEXT = "x-sgext"
    const val KEY_X_UMT = "x-umt"

    const val KEY_APPKEY = "appkey"
    const val KEY_API = "api"
    const val KEY_AUTH_CODE = "authCode"
    const val KEY_BIZID = "bizId"
    const val KEY_ENV = "env"
    const val KEY_DATA = "data"


    //请求header
    const val CONTENT_TYPE = "Content-Type"
    const val AUTHORIZATION = "Authorization"
    const val ACCEPT = "Accept"
    const val REFERER = "Referer"
    /**
     * This header name goes with CACHE_VALUE_TRUE as its value.
     */
    const val CACHE_POST_ENABLE = "Cache-Post-Enable"
    const val CACHE_VALUE_TRUE = "true"
    const val ONLY_IF_CACHED = "Only-If-Cached"
    const val UA = "User-Agent"

    const val X_CANARY = "X-Canary"
    /**
     * OkHttp matches header names without regard to case, so the mixed casing here and in the
     * other keys does not change lookups.
     */
    const val X_HOST = "x-Host"
    const val X_DEVICE_ID = "x-device-id"

    //日志跟踪
    const val REQUEST_ID_HEAD = "x-request-id"

    //响应体常量
    const val RESPONSE_CODE = "code"
    const val RESPONSE_MESSAGE = "message"
    const val RESPONSE_DISPLAY_MESSAGE = "display_message"
    const val RESPONSE_BUTTON_ACTION = "button_action"
    const val RESPONSE_BUTTON_TITLE = "button_title"

    //带version的请求版本号
    const val KEY_BX_VERSION = "x-bx-version"

    // http range request
    const val RANGE = "Range"
    //安全加签
    const val X_SIGNATURE = "X-Signature"
    const val X_TIMESTAMP = "x-timestamp"
    const val X_NONCE = "x-nonce"
    const val X_SIGNATURE_V2 = "x-signature-v2"

    const val KEY_EXTEND_PARAS = "extendParas"
    const val KEY_USE_WUA = "useWua"
}
