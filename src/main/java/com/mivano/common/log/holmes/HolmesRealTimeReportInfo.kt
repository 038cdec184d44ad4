/*
 * Holds a report category plus an optional map of extra string fields, and flattens them into one
 * ordered map for sending. Instances can only be built through the companion factories: each fixes
 * one category constant and passes the caller's map through createReportInfo to the private
 * constructor. The logs getter builds a fresh LinkedHashMap on every read, putting the extras
 * first and the category under KEY_CATEGORY last.
 */
package com.mivano.common.log.holmes

import kotlin.jvm.JvmStatic

/**
 * The extras map reference is kept as given, so if the caller later changes a mutable map, the
 * change shows up in the next logs read.
 */
class HolmesRealTimeReportInfo private constructor(val category: String, private val mExtras: Map<String, String?>?) {

    /**
     * Because the category is written after the extras, any extra keyed "category" is overwritten.
     * LinkedHashMap keeps that key's first position, so extras {category=X, code=1} on a launch
     * report give {category=Launch, code=1}. Without such an extra, category comes last.
     */
    val logs: Map<String, String?>
        get() {
            val logs = LinkedHashMap<String, String?>()
            // Null extras are treated as empty, so logs then holds only the category entry.
            logs.putAll(mExtras ?: emptyMap())
            logs[KEY_CATEGORY] = category
            return logs
        }

    companion object {

        /**
         * Reserved key in logs; the value set by the getter always wins over an extra with the
         * same name.
         */
        const val KEY_CATEGORY = "category"

        /**
         * Keys used inside the extras map; HolmesUtil fills code, message, stack, method and
         * reason from them.
         */
        const val EXTRA_KEY_CODE = "code"
        const val EXTRA_KEY_REASON = "reason"
        const val EXTRA_KEY_STACK = "stack"
        const val EXTRA_KEY_ACTION = "action"
        const val EXTRA_KEY_MESSAGE = "message"
        const val EXTRA_KEY_METHOD = "method"

        /**
         * 启动类别
         */
        const val CATEGORY_LAUNCH = "Launch"
        /**
         * 业务页面卡顿
         */
        const val CATEGORY_BIZ_PAGE_SLOW = "BizPageSlow"
        /**
         * 服务调用异常
         */
        const val CATEGORY_RPC_FAILED = "RpcFailed"
        /**
         * 传输异常
         */
        const val CATEGORY_TRANSFER_EXCEPTION = "TransferException"
        /**
         * 相册组件异常
         */
        const val CATEGORY_ALBUM_EXCEPTION = "AlbumException"
        /**
         * 代码异常
         */
        const val CATEGORY_CODE_EXCEPTION = "CodeException"
        /**
         * 上传日志
         */
        const val CATEGORY_UPLOAD_LOG = "UploadLog"
        /**
         * 阅读器异常
         */
        const val CATEGORY_READER_EXCEPTION = "ReaderException"

        /**
         * 导航异常
         */
        const val CATEGORY_NAVIGATION_EXCEPTION = "NavigationException"

        /**
         * 创建启动日志
         */
        @JvmStatic
        fun createLaunch(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return createReportInfo(CATEGORY_LAUNCH, info)
        }

        /**
         * 业务页面卡顿
         */
        @JvmStatic
        fun createBizPageSlow(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return createReportInfo(CATEGORY_BIZ_PAGE_SLOW, info)
        }

        /**
         * 服务调用异常
         */
        @JvmStatic
        fun createRpcFailed(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return createReportInfo(CATEGORY_RPC_FAILED, info)
        }

        /**
         * 传输异常
         */
        @JvmStatic
        fun createTransferException(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return createReportInfo(CATEGORY_TRANSFER_EXCEPTION, info)
        }

        /**
         * 相册组件异常
         */
        @JvmStatic
        fun createAlbumException(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return createReportInfo(CATEGORY_ALBUM_EXCEPTION, info)
        }

        /**
         * 代码异常
         */
        @JvmStatic
        fun createCodeException(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return createReportInfo(CATEGORY_CODE_EXCEPTION, info)
        }

        /**
         * 上传日志
         */
        @JvmStatic
        fun createUploadLog(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return HolmesRealTimeReportInfo.createReportInfo(CATEGORY_UPLOAD_LOG, info)
        }

        /**
         * 阅读器异常
         */
        @JvmStatic
        fun createReaderException(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return HolmesRealTimeReportInfo.createReportInfo(CATEGORY_READER_EXCEPTION, info)
        }

        /**
         * 导航异常
         */
        @JvmStatic
        fun createNavigationException(info: Map<String, String?>?): HolmesRealTimeReportInfo {
            return HolmesRealTimeReportInfo.createReportInfo(CATEGORY_NAVIGATION_EXCEPTION, info)
        }

        /**
         * 通用结构
         */
        @JvmStatic
        fun createReportInfo(category: String, info: Map<String, String?>?): HolmesRealTimeReportInfo {
            // Public entry for any category string, including ones not declared above.
            return HolmesRealTimeReportInfo(category, info)
        }
    }
}
