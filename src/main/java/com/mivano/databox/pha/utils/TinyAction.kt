/*
 * Defines the string action names used as keys for dispatching requests. The object holds only
 * compile-time constants and no state, so any member can be used anywhere, including in when
 * branches and annotation arguments, with its value inlined where it is used. All 50 values are
 * distinct, so each string maps back to exactly one constant.
 */
package com.mivano.databox.pha.utils

object TinyAction {
    const val CHOOSE_LOCAL_FILE = "chooseLocalFile"
    /**
     * Values are case-sensitive lowerCamelCase text, so code comparing an incoming name must match
     * the exact spelling, for example "aDriveTrack" and not "adriveTrack".
     */
    const val A_DRIVE_TRACK = "aDriveTrack"
    const val GET_AUTH_CODE = "getAuthCode"
    const val GET_ACCESS_TOKEN = "getAccessToken"
    const val GENERATE_STANDARD_APP_CID = "generateStandardAppCid"
    const val REPORT_LOGGER = "reportLogger"
    const val SET_NAVIGATION_BAR = "setNavigationBar"
    const val FETCH_MESSAGES = "fetchMessages"
    const val CLEAR_RED_POINT = "clearRedPoint"

    /**
     * Constant names and their values are spelled independently: BROWSE_ADRIVE_FILE holds
     * "browseADriveFile" and YUN_PAN_SUBSCRIBE holds "yunpanSubscribe". The value, not the name,
     * is what must match.
     */
    const val BROWSE_ADRIVE_FILE = "browseADriveFile"
    const val YUN_PAN_SUBSCRIBE = "yunpanSubscribe"
    const val CHOOSE_IMAGE = "chooseImage"
    const val TINGWU_TRANS_ID_CALL_BACK = "tingwuTransIdCallBack"

    const val SET_TINY_LOCAL_STORAGE = "setTinyLocalStorage"
    const val GET_TINY_LOCAL_STORAGE = "getTinyLocalStorage"
    const val READ_MESSAGE = "readMessage"
    const val FETCH_IMAGE_USE_CACHE = "fetchImageUseCache"
    const val GET_CLOUD_IMAGE_INFO = "getCloudImageInfo"
    const val PREVIEW_FILE_IN_YUN_PAN = "previewFileInYunpan"
    const val REMOVE_TINY_LOCAL_STORAGE = "removeTinyLocalStorage"
    const val REGIST_NETWORK_STATUS = "registNetworkStatus"

    const val CLEAR_MESSAGE = "clearMessage"
    const val DELETE_MESSAGE = "deleteMessage"

    const val SEND_MESSAGE = "sendMessage"
    const val CHOOSE_YUN_PAN_FILE = "chooseYunpanFile"
    const val STOP_VOICE_RECOGNITION = "stopVoiceRecognition"

    const val GET_YUN_PAN_USER_INFO = "getYunpanUserInfo"
    const val OPEN_SHARE_PAGE = "openSharePage"
    const val SEND_CHANNEL_EVENT = "sendChannelEvent"

    const val CLOSE_START_LOADING = "closeStartLoading"
    const val IS_STANDARD_SINGLE_CHAT = "isStandardSingleChat"

    const val SAVE_FILE_TO_YUN_PAN = "saveFileToYunpan"

    const val SET_AUTO_BACKUP_STATUS = "setAutoBackupStatus"
    const val INIT_STORAGE = "initStorage"
    const val GET_OPEN_USER_DATA = "getOpenUserData"
    const val CREATE_CONVERSATION = "createConversation"
    const val SEND_TINY_EVENT = "sendTinyEvent"

    const val CHOOSE_ADRIVE_FILE = "chooseADriveFile"
    const val UPLOAD_LOCAL_FILE = "uploadLocalFile"
    const val GET_AUTO_BACKUP_STATUS = "getAutoBackupStatus"

    const val GET_RED_POINT = "getRedPoint"
    const val YUN_PAN_CHANNEL = "yunpanChannel"
    const val HIDE_CONVERSATION = "hideConversation"
    const val START_VOICE_RECOGNITION = "startVoiceRecognition"

    const val GET_CLOUD_FILE_INFO = "getCloudFileInfo"
    const val YUN_PAN_API = "yunpanApi"
    const val GET_DEVICE_INFO = "getDeviceInfo"
    const val UPDATE_YUN_PAN_CLIENT = "updateYunpanClient"
    const val UPDATE_ALIPAY_CLIENT = "updateAlipayClient"

    /**
     * The value here is "fishLuckBottle", and any sender must use that exact text whatever the
     * constant is called.
     */
    const val FISH_LUCKY_BOTTLE = "fishLuckBottle"
}
