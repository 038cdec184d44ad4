/*
 * Holds the string constants for analytics reports: page ids paired with page names, action names,
 * state values and argument keys. A page is described by an ID and a NAME constant passed
 * together, as SpmHelper does with the app-open and pay pairs when it calls SpmUtil.click.
 * Argument keys name the fields of the map sent with a report, so changing a value renames that
 * field in every report that uses it.
 */
package com.mivano.databox.spm

object SpmConst {
    /**
     * 申请系统权限点击上报
     */
    const val APP_OPEN_PAGE_ID = "smartdrive.b47475379"
    const val APP_OPEN_PAGE_NAME = "Page_open_app"


    //首页扫一扫点击上报
    const val SPM_SCAN_ID = "smartdrive.b21612927"
    const val SPM_SCAN_PAGE_NAME = "Page_home_scan"

    //扫描文档页面点击上报
    const val SPM_SCAN_DETAIL_ID = "smartdrive.b11312296"
    const val SPM_SCAN_DETAIL_PAGE_NAME = "Page_scan_detail"

    //定义支付相关按钮与事件
    const val ACTION_PURCHASE = "Button-purchase_v2"
    const val ACTION_CONSUME = "Button-consume"
    const val ACTION_RESTORE = "Button-restore"
    const val VALUE_ORDER = "Button-order"
    const val ACTION_EVENT_PAYMENT_ERROR = "Event-payment_error"

    //定义参数取值
    const val VALUE_START = "start"
    const val VALUE_UPDATE = "update"
    const val VALUE_SUCCESS = "success"
    const val VALUE_FAILURE = "failure"



    //签到+分享页面点击上报
    const val SIGN_IN_SHARE_PAGE_ID = "smartdrive.b14272842"
    const val SIGN_IN_SHARE_PAGE_NAME = "Page_sign_in_card"


    //定义首页点击来上报
    const val SPM_HOME_UPLOAD_PAGE_NAME = "Page_home_new_create"
    const val SPM_HOME_UPLOAD_ID = "smartdrive.b44179065"


    //定义相册点击上传来上报
    const val SPAM_ALBUM_UPLOAD_ID = "smartdrive.b44221890"
    const val SPAM_ALBUM_UPLOAD_PAGE_NAME = "Page_album_create"


    //定义ai对话页面点击
    const val SPM_PAGE_AI_DIALOGUE_ID = "smartdrive.b3729982"
    const val SPM_PAGE_AI_DIALOGUE_NAME = "Page_ai_dialogue"

    //定义tab_bar页面
    const val SPM_PAGE_TAB_BAR_ID = "smartdrive.b36637444"
    const val SPM_PAGE_TAB_BAR_NAME = "Page_tabbar"

    //定义通知页面
    const val NOTIFICATION_PAGE_ID = "smartdrive.b65893935"
    const val NOTIFICATION_PAGE_NAME = "Page_system_notification"

    //定义支付页面
    const val SPM_PAY_PAGE_ID = "smartdrive.b11124544"
    const val SPM_PAY_PAGE_NAME = "Page_pay"
    //定义参数键名
    const val ARG_KEY_GROUP_ID = "group_id"
    const val ARG_KEY_FROM = "from"
    const val ARG_KEY_ERROR = "error"
    const val ARG_KEY_APP_ID = "appid"
    const val ARG_KEY_APP_STATE = "app_state"
    const val ARG_KEY_APP_VERSION = "app_version"
    const val ARG_KEY_REQUEST_ID = "requestId"
    const val ARG_PERMISSION = "permission"
    const val ARG_STATUS = "status"
    const val ARG_KEY_STATE = "state"
    //定义锦鲤活动页面
    const val SPM_PAGE_LUCKY_ACTIVITY_ID = "smartdrive.b61687547"
    const val SPM_PAGE_LUCKY_ACTIVITY_NAME = "Page_lucky_activity"
}
