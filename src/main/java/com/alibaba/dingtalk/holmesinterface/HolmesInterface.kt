/*
 * Defines the plugin contract for logging, tracing, specialization and subscription calls as an
 * open class in which every method has an empty body or returns 0L, so a base instance accepts
 * every call and does nothing. A subclass can be registered with the plugin framework under the
 * module_holmes annotation. getInterfaceImpl looks up that plugin and falls back to a fresh base
 * instance, so callers always get a non-null object. Calls made with no registered implementation
 * are dropped, and the Long-returning methods yield 0.
 */
package com.alibaba.dingtalk.holmesinterface

import android.app.Application
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import unnamed.HolmesCommonParam
import unnamed.OnSubmitListener
import unnamed.PluginBase
import unnamed.PluginManager

@RegisterPlugin("module_holmes")
open class HolmesInterface : PluginBase() {

    /**
     * Empty here, so any setup has to come from a subclass override.
     */
    override fun init(application: Application) {}

    open fun setHolmesEnable(enable: Boolean){}

    open fun setHolmesServerTimeOffset(serverTime: Long){}

    open fun setHolmesLevel(holmesLevel: HolmesLevel?){}

    open fun setHolmesInstanceCommonParams(holmesCommonParam: HolmesCommonParam?){}

    /**
     * Every reference parameter is nullable, so an overriding subclass must handle a null module,
     * category, level, codeFile, method or message itself.
     */
    open fun holmesLog(module: String?, category: String?, level: HolmesLevel?, codeFile: String?, lineNumber: Int, method: String?, message: String?){}

    open fun holmesLogFatal(module: String?, category: String?, message: String?){}

    open fun holmesLogError(module: String?, category: String?, message: String?){}

    open fun holmesLogWarn(module: String?, category: String?, message: String?){}

    open fun holmesLogInfo(module: String?, category: String?, message: String?){}

    open fun holmesWrite(recordType: HolmesRecordType?,level: HolmesLevel?, content: String?){}

    open fun holmesFlush(flush: OnFlush?){}

    open fun setDebuggable(debuggable: Boolean){}

    open fun unInitHolmes(){}

    // 置入模板 <前置模板ID, 专精ID>
    open fun holmesAppendSpecializeTemplate(templateIds: List<String>?, specializationId: Long){}

    // 专精前置模板
    open fun holmesSpecializeTemplate(templateIds: List<String>?, module: String?, category: String?, level: HolmesLevel?, traceId: String?, name: String?, event: HolmesTraceEvents?, eventSubtype: Int, keyValues: List<HolmesKeyValuePair>?): Long{
        // This base method always returns 0L, so a caller with no registered plugin gets 0 instead
        // of a specialization id.
        return 0L
    }

    // 清除专精
    open fun holmesRemoveSpecialize(specializationId: Long){}

    // 删除模板
    open fun holmesRemoveSpecializeTemplate(templateIds: List<String>?, specializationId: Long){}

    // 设置订阅参数
    open fun holmesSetDetectingCommonParam(detectiveId: Long, keyValues: List<HolmesKeyValuePair>?){}

    // 订阅
    open fun holmesStartSubscription(subscriptionType: HolmesSubscriptionType, bizType: String?):Long{
        return 0L
    }

    /**
     * The two-argument overload above does not forward to this one in the base, so a subclass that
     * overrides only one of them leaves the other returning 0L.
     */
    open fun holmesStartSubscription(
        subscriptionType: HolmesSubscriptionType,
        bizType: String?,
        extensions: Map<String, String>?
    ):Long{
        return 0L
    }

    open fun holmesSubscribe(detectiveId: Long, module: String, category: String, level: HolmesLevel){}

    open fun holmesUnSubscribe(detectiveId: Long, module: String, category: String, level: HolmesLevel){}

    open fun holmesSetSubscriptionForceSubmit(detectiveId: Long){}

    open fun holmesFinishSubscription(detectiveId: Long){}

    /**
     * Returns 0L in the base, and onSubmitListener is accepted but never stored or invoked here.
     */
    open fun holmesStartSubscriptionRecorded(
                bizType: String?,
                extensions: Map<String, String>?,
                onSubmitListener: OnSubmitListener?
            ): Long {
        return 0L
    }

    /**
     * The empty body discards the trace unless a subclass overrides it. The Begin, End, Info, Warn
     * and Error helpers below do not call this method in the base either.
     */
    open fun holmesTrace(
                module: String?,
                category: String?,
                level: HolmesLevel?,
                traceId: String?,
                name: String?,
                event: HolmesTraceEvents?,
                eventSubtype: Int,
                keyValues: List<HolmesKeyValuePair>?
            ){

    }

    open fun holmesTemplateTrace(
                templateId: String?,
                keyValues: List<HolmesKeyValuePair>?
            ) {}
    // 事件开始
    open fun holmesTraceBegin(
                module: String?,
                category: String?,
                traceId: String?,
                name: String?,
                keyValues: List<HolmesKeyValuePair>?
            ) {}

    // 事件结束
    open fun holmesTraceEnd(
                module: String?,
                category: String?,
                traceId: String?,
                name: String?,
                keyValues: List<HolmesKeyValuePair>?
            ) {}

    // 事件中间状态
    open fun holmesTraceInfo(
                module: String?,
                category: String?,
                traceId: String?,
                name: String?,
                event: HolmesTraceEvents?,
                keyValues: List<HolmesKeyValuePair>?
            ) {}

    // 警告状态
    open fun holmesTraceWarn(
                module: String?,
                category: String?,
                traceId: String?,
                name: String?,
                event: HolmesTraceEvents?,
                keyValues: List<HolmesKeyValuePair>?
            ) {}

    // 错误状态
    open fun holmesTraceError(
                module: String?,
                category: String?,
                traceId: String?,
                name: String?,
                event: HolmesTraceEvents?,
                keyValues: List<HolmesKeyValuePair>?
            ) {}

    open fun holmesTraceMetaData(
                module: String?,
                category: String?,
                traceId: String?,
                name: String?,
                keyValues: List<HolmesKeyValuePair>?
            ) {}

    // 事件
    open fun holmesTraceEvent(
                module: String?,
                category: String?,
                traceId: String?,
                name: String?,
                keyValues: List<HolmesKeyValuePair>?
            ) {}

    companion object {
        @JvmField
        var REAL_TIME_UPLOAD_ACTION = "com.alibaba.dingtalk.action.RealTimeUpload"
        @JvmStatic
        fun getInterfaceImpl(): HolmesInterface {
            // The safe cast as? turns both a missing plugin and a plugin of another type into
            // null, and the elvis operator then builds a new HolmesInterface. That fallback is not
            // cached, so each such call returns a different no-op instance.
            return PluginManager.getInstance().getPlugin(HolmesInterface::class.java) as? HolmesInterface ?: HolmesInterface()
        }
    }
}
