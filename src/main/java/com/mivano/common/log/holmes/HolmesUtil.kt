/*
 * Turns exceptions, error codes and log-upload notices into HolmesRealTimeReportInfo objects and
 * sends them all through realTimeReport. That method throttles per category and hands a JSON
 * payload to CommonModuleDelegate.postLogHandle. The throttle state is the shared
 * mCategoryLastReportTime map, checked and updated under a lock. The payload merges
 * AppInfoUtil.getInfo() entries with the report's logs, serialized to a string under "content".
 */
package com.mivano.common.log.holmes

import com.alibaba.fastjson.JSONObject
import com.mivano.common.CommonModuleDelegate
import com.mivano.common.exception.PanException
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.CommonUtils
import com.mivano.common.util.ConvertVoUtil
import com.mivano.common.util.FastJsonProxy
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object HolmesUtil {

    const val TAG = "HolmesUtil"

    const val BIZ_TYPE_GENERAL = "general"
    const val CONTENT_APP_ID = "SmartDrive"

    const val KEY_BIZ_TYPE = "bizType"
    const val KEY_APP_ID = "appId"
    const val KEY_CONTENT = "content"

    // 5秒
    const val REPORT_INTERVAL_THRESHOLD = 5 * 1000L

    /**
     * Last accepted report time per category, in epoch milliseconds. Entries are never removed, so
     * the map holds one entry per category ever reported.
     */
    private val mCategoryLastReportTime = ConcurrentHashMap<String, Long>()


    @JvmStatic
    fun alarm(exception: PanException?) {
        if (exception == null) {
            return
        }

        val code = exception.code
        val message = exception.message
        val cause = exception.cause
        // A missing cause, or a null from getStackMsg, gives an empty stack string rather than
        // null.
        val stack = if (cause == null) "" else CommonUtils.getStackMsg(cause) ?: ""

        val exceptionMap = mapOf(
            HolmesRealTimeReportInfo.EXTRA_KEY_CODE to code,
            HolmesRealTimeReportInfo.EXTRA_KEY_MESSAGE to message,
            HolmesRealTimeReportInfo.EXTRA_KEY_STACK to stack
        )

        // PanException reports always go to the TransferException category.
        realTimeReport(HolmesRealTimeReportInfo.createTransferException(exceptionMap))
    }

    /**
     * 上报 Throwable
     * @param message 自定义消息
     * @param e       异常
     */
    @JvmStatic
    fun reportException(message: String?, e: Throwable?) {
        if (e == null) {
            return
        }
        val exceptionMap = HashMap<String, String?>()
        exceptionMap[HolmesRealTimeReportInfo.EXTRA_KEY_MESSAGE] = message
        exceptionMap[HolmesRealTimeReportInfo.EXTRA_KEY_STACK] = CommonUtils.getStackMsg(e)
        // Both reportException overloads use the CodeException category, so they share one
        // throttle window and either can suppress the other within five seconds.
        realTimeReport(HolmesRealTimeReportInfo.createCodeException(exceptionMap))
    }

    /**
     * 上报日志地址
     */
    @JvmStatic
    fun reportLog(method: String?, fileOssUrl: String?) {
        val exceptionMap = HashMap<String, String?>()
        exceptionMap[HolmesRealTimeReportInfo.EXTRA_KEY_METHOD] = method
        // The uploaded file URL is carried under the "message" key.
        exceptionMap[HolmesRealTimeReportInfo.EXTRA_KEY_MESSAGE] = fileOssUrl
        realTimeReport(HolmesRealTimeReportInfo.createUploadLog(exceptionMap))
    }

    @JvmStatic
    fun reportException(method: String?, code: String?, reason: String?) {
        val map = HashMap<String, String?>()
        map[HolmesRealTimeReportInfo.EXTRA_KEY_METHOD] = method
        map[HolmesRealTimeReportInfo.EXTRA_KEY_CODE] = code
        map[HolmesRealTimeReportInfo.EXTRA_KEY_REASON] = reason
        realTimeReport(HolmesRealTimeReportInfo.createCodeException(map))
    }

    /**
     * Holmes 报警，对于业务上的异常都可以上报；同一类别 5 秒内只上报一次
     */
    @JvmStatic
    fun realTimeReport(realTimeReportInfo: HolmesRealTimeReportInfo?) {
        if (realTimeReportInfo == null) {
            return
        }
        val category = realTimeReportInfo.category
        val timeMillis = System.currentTimeMillis()
        // The check and the update sit in one synchronized block, so two threads reporting the
        // same category cannot both pass. Example: last report at 10000 ms, a call at 14999 gives
        // 4999 < 5000 and is dropped, while a call at 15000 is sent. An unseen category reads as
        // 0, so its first report passes.
        synchronized(mCategoryLastReportTime) {
            val lastReportTime = ConvertVoUtil.convertLong(mCategoryLastReportTime[category], 0)

            if (timeMillis - lastReportTime < REPORT_INTERVAL_THRESHOLD) {
                return
            }
            // This stores a second clock reading, not timeMillis, so the saved time can be
            // slightly later than the one checked.
            mCategoryLastReportTime[category] = System.currentTimeMillis()
        }

        val jsonObject = JSONObject()
        jsonObject[KEY_BIZ_TYPE] = BIZ_TYPE_GENERAL
        jsonObject[KEY_APP_ID] = AppInfoUtil.getAppId()
        // App info goes in first, so report logs with the same keys override it.
        val sendContent = LinkedHashMap<String, String?>(AppInfoUtil.getInfo())
        sendContent.putAll(realTimeReportInfo.logs)
        jsonObject[KEY_CONTENT] = FastJsonProxy.toJSONString(sendContent)
        // If postLogHandle is null, the report is silently dropped, yet the throttle slot has
        // already been used up.
        CommonModuleDelegate.postLogHandle?.invoke(jsonObject)
    }

}
