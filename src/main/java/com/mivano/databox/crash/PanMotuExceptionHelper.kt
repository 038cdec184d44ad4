/*
 * Packs an app error into a BizErrorModule and sends it through the BizErrorReporter singleton
 * with the caller's context. reportBIZError is a shortcut that fixes the error type to
 * PAN_BIZ_ERROR and forwards every other argument unchanged to report, which fills the module. The
 * exception code joins the module enum name, the page or class name and the error code, and
 * reports are aggregated by content.
 */
package com.mivano.databox.crash

import android.content.Context

import com.alibaba.ha.bizerrorreporter.BizErrorReporter
import com.alibaba.ha.bizerrorreporter.module.AggregationType
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule
import com.mivano.common.util.AppInfoUtil

object PanMotuExceptionHelper {

    /**
     * Passes clName as the page segment, so Module.FILE, clName "Upload" and code "E1" give the
     * exception code "FILE_Upload_E1".
     */
    fun reportBIZError(
        context: Context,
        moduleName: Module,
        clName: String,
        errorCode: String,
        exceptionDetail: String,
        exceptionId: String? = null,
        throwable: Throwable? = null,
        exceptionArg1: String? = null,
        exceptionArgs: Map<String, Any>? = null
    ) {
        report(
            context, ErrorType.PAN_BIZ_ERROR,
            moduleName, clName, errorCode,
            exceptionDetail, exceptionId, throwable,
            exceptionArg1, exceptionArgs
        )
    }

    fun report(
        context: Context, businessType: ErrorType,
        moduleName: Module, pageName: String, errorCode: String,
        exceptionDetail: String,
        exceptionId: String? = null,
        throwable: Throwable? = null,
        exceptionArg1: String? = null,
        exceptionArgs: Map<String, Any>? = null
    ) {
        // A fresh module is built on every call, and the thread it records is whichever thread
        // calls report, which may differ from the one that raised throwable.
        val module = BizErrorModule()
        //按内容聚合异常
        module.aggregationType = AggregationType.CONTENT
        //业务异常类型，用作异常日志过滤
        module.businessType = businessType.name

        //异常码，开发者自定义统计用的，格式为 模块_页面_错误码
        module.exceptionCode = "${moduleName.name}_${pageName}_${errorCode}"

        //异常编号，没有的话传空字符串
        module.exceptionId = exceptionId ?: ""

        //异常的具体描述
        module.exceptionDetail = exceptionDetail

        //异常的版本号，取当前应用版本
        module.exceptionVersion = AppInfoUtil.getAppVersion()

        //异常的线程
        module.thread = Thread.currentThread()

        //异常的堆栈信息
        module.throwable = throwable

        //异常的扩展信息1
        module.exceptionArg1 = exceptionArg1

        //异常的扩展信息，需以Map<String, Object>类型传入
        module.exceptionArgs = exceptionArgs as MutableMap<String, Any>?
        BizErrorReporter.getInstance().send(context, module)
    }

    /**
     * The constant's name string becomes the business type that reports are filtered by.
     */
    enum class ErrorType {
        PAN_BIZ_ERROR,
        FLUTTER_EXCEPTION,
        HA_MEM_LEAK,
        HA_ANR_INFO
    }

    enum class Module {
        //app,网络，系统，第三方SDK，分享，播放器，文件
        APP, NETWORK, SYSTEM, THIRD_PARTY_SDK, SHARE, MEDIA_PLAYER, FILE
    }
}
