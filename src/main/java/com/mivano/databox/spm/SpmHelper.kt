/*
 * Sends analytics reports for the system-permission prompt and the payment flow. Each function
 * first asks InstrumentAPI whether the hook held in `$surgeonFlag` supports that function's fixed
 * id. If it does, the function hands its parameters to the hook in declaration order and returns
 * without reporting. Otherwise it builds a String to String? map and passes it either to
 * SpmUtil.click with a page id and name, or to SpmUtil.customEvent.
 */
package com.mivano.databox.spm

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil

private var `$surgeonFlag`: ISurgeon? = null

/**
 * 系统申请权限时候弹框上报
 *
 * @param permission 权限
 * @param status   是否允许
 */
fun clickSystemPermission(permission: String?, status: Boolean?) {
    val surgeon: ISurgeon? = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, "-865442223")) {
        surgeon!!.`surgeon$dispatch`("-865442223", arrayOf<Any?>(permission, status))
        return
    }
    // user_id is always sent, and permission is added only when it is non-null. A null status and
    // a false status both report "off", so only an explicit true gives "on".
    val args = hashMapOf<String, String?>(
        "user_id" to AppInfoUtil.getUserId(),
    )
    permission?.let {
        args["permission"] = permission
    }
    args["status"] = if (status == true) "on" else "off"
    SpmUtil.click(
        SpmConst.APP_OPEN_PAGE_ID,
        SpmConst.APP_OPEN_PAGE_NAME, "Button-click_system_permession_report",
        args
    )
}
fun payLinkSpm(
    action: String?,
    requestId: String?,
    orderBody: String? = null,
    totalAmount: String? = null,
    status: String? = null,
    error: String? = null
) {
    val surgeon: ISurgeon? = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, "765934272")) {
        surgeon!!.`surgeon$dispatch`(
            "765934272",
            arrayOf<Any?>(action, requestId, orderBody, totalAmount, status, error)
        )
        return
    }
    // A null requestId, status, orderBody or totalAmount is kept as a null map value rather than
    // left out, while error is added only when present.
    val args = hashMapOf<String, String?>(
        SpmConst.ARG_KEY_REQUEST_ID to requestId,
        SpmConst.ARG_KEY_STATE to status,
        "orderBody" to orderBody,
        "orderTotalAmount" to totalAmount
    )
    error?.let {
        args[SpmConst.ARG_KEY_ERROR] = it
    }
    SpmUtil.click(
        SpmConst.SPM_PAY_PAGE_ID,
        SpmConst.SPM_PAY_PAGE_NAME,
        action,
        args
    )
}
fun payLinkEvent(
    action: String,
    requestId: String?,
    status: String?,
    error: String? = null
) {
    val surgeon: ISurgeon? = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, "2054323394")) {
        surgeon!!.`surgeon$dispatch`("2054323394", arrayOf<Any?>(action, requestId, status, error))
        return
    }
    val args = hashMapOf<String, String?>(
        SpmConst.ARG_KEY_REQUEST_ID to requestId,
        SpmConst.ARG_KEY_STATE to status,
    )
    error?.let {
        args[SpmConst.ARG_KEY_ERROR] = it
    }
    // The action string itself is the event name here, with no page id or name.
    SpmUtil.customEvent(
        action,
        args
    )
}
