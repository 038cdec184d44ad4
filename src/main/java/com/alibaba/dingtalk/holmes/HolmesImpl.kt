/*
 * Adapts the plugin-facing HolmesInterface onto the HolmesService singleton: every override
 * forwards to HolmesService.instance, and many first fill a null level, event or record type with
 * a default. The trace wrappers all go through holmesTrace with a fixed event kind, subtype and
 * level. The subscription starters choose the storage, serialization and interval for a new
 * subscription and return its id, which later calls use to add filters, set parameters or finish
 * it. The only state kept here is the Application from init, and setHolmesEnable needs it, so init
 * must run before enabling.
 */
package com.alibaba.dingtalk.holmes

import android.app.Application

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.dingtalk.holmesinterface.HolmesInterface
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair
import com.alibaba.dingtalk.holmesinterface.HolmesLevel
import com.alibaba.dingtalk.holmesinterface.HolmesRecordType
import com.alibaba.dingtalk.holmesinterface.HolmesSerializeType
import com.alibaba.dingtalk.holmesinterface.HolmesStorageType
import com.alibaba.dingtalk.holmesinterface.HolmesSubscriptionType
import com.alibaba.dingtalk.holmesinterface.HolmesTraceEvents
import com.alibaba.dingtalk.holmesinterface.OnFlush

import unnamed.HolmesCommonParam
import unnamed.OnSubmitListener
import unnamed.SubscriptionInfo

@RegisterPlugin("module_holmes_impl")
class HolmesImpl : HolmesInterface() {

    /**
     * Stays null until init is called; while it is null, setHolmesEnable(true) starts nothing.
     */
    private var mApplication: Application? = null

    /**
     * Interval passed for file-backed, binary subscriptions; the value is forwarded unchanged to
     * HolmesService.
     */
    private val defaultIntervalSecond = -1
    /**
     * Interval passed only for realtime subscriptions, which are held in memory and serialized as
     * JSON.
     */
    private val realtimeIntervalSecond = 20
    /**
     * Subtypes sent with trace events: 1 marks a duration begin, 2 a duration end, and 0 is used
     * by every other wrapper.
     */
    private val eventSubtypeBegin = 1
    private val eventSubtypeDefault = 0
    private val eventSubtypeEnd = 2

    /**
     * 往一个已存在的订阅追加模板消息
     * @param templateIds 要追加的模板ID
     * @param specializationId 订阅ID
     */
    override fun holmesAppendSpecializeTemplate(templateIds: List<String>?, specializationId: Long) {
        HolmesService.instance.appendTemplatesToSpecialization(templateIds, specializationId)
    }

    /**
     * Takes the id returned by a holmesStartSubscription call and ends that subscription in the
     * service.
     */
    override fun holmesFinishSubscription(detectiveId: Long) {
        HolmesService.instance.finishSpecialDetecting(detectiveId)
    }

    override fun holmesFlush(flush: OnFlush?) {
        HolmesService.instance.flush(flush)
    }

    /**
     * A null level is logged as HolmesLevelInfo. The code file, line number and method are
     * forwarded exactly as given.
     */
    override fun holmesLog(module: String?, category: String?, level: HolmesLevel?, codeFile: String?, lineNumber: Int, method: String?,
                           message: String?) {
        var logLevel = HolmesLevel.HolmesLevelInfo
        if (level != null) {
            logLevel = level
        }
        HolmesService.instance.log(module, category, logLevel, codeFile, lineNumber, method, message)
    }

    /**
     * 日志记录
     */
    override fun holmesLogError(module: String?, category: String?, message: String?) {
        // The error, fatal, info and warn wrappers differ only in the level they pass, and they
        // send null for the code file, line number and method.
        HolmesService.instance.log(module, category, HolmesLevel.HolmesLevelError, null, null, null, message)
    }

    override fun holmesLogFatal(module: String?, category: String?, message: String?) {
        HolmesService.instance.log(module, category, HolmesLevel.HolmesLevelFatal, null, null, null, message)
    }

    override fun holmesLogInfo(module: String?, category: String?, message: String?) {
        HolmesService.instance.log(module, category, HolmesLevel.HolmesLevelInfo, null, null, null, message)
    }

    override fun holmesLogWarn(module: String?, category: String?, message: String?) {
        HolmesService.instance.log(module, category, HolmesLevel.HolmesLevelWarning, null, null, null, message)
    }

    /**
     * 移除一个已存在的模板订阅
     * @param specializationId 订阅ID
     */
    override fun holmesRemoveSpecialize(specializationId: Long) {
        HolmesService.instance.removeSpecialization(specializationId)
    }

    override fun holmesRemoveSpecializeTemplate(templateIds: List<String>?, specializationId: Long) {
        HolmesService.instance.removeTemplatesFromSpecialization(templateIds, specializationId)
    }

    override fun holmesSetDetectingCommonParam(detectiveId: Long, keyValues: List<HolmesKeyValuePair>?) {
        HolmesService.instance.setDetectingParams(detectiveId, keyValues)
    }

    /**
     * Forwards only the id to updateDetectingProperties. No flag is passed from here.
     */
    override fun holmesSetSubscriptionForceSubmit(detectiveId: Long) {
        HolmesService.instance.updateDetectingProperties(detectiveId)
    }

    /**
     * Level and event are passed through even when null, unlike holmesTrace, which replaces them
     * with defaults. The returned id is the one later given to the append and remove template
     * calls.
     */
    override fun holmesSpecializeTemplate(templateIds: List<String>?, module: String?, category: String?, level: HolmesLevel?, traceId: String?, name: String?, event: HolmesTraceEvents?, eventSubtype: Int,
                                          keyValues: List<HolmesKeyValuePair>?): Long {
        return HolmesService.instance.addTemplateSpecialization(templateIds, module, category, level, traceId, name, event, eventSubtype, keyValues)
    }

    override fun holmesStartSubscription(subscriptionType: HolmesSubscriptionType, bizType: String?): Long {
        // Same as the three-argument overload with null extensions, so it picks storage the same
        // way.
        return holmesStartSubscription(subscriptionType, bizType, null)
    }

    override fun holmesStartSubscriptionRecorded(bizType: String?, extensions: Map<String, String>?,
                                                 onSubmitListener: OnSubmitListener?): Long {
        // The subscription info is built from bizType alone; the extensions map is not read here.
        val seekPointBean = SubscriptionInfo(bizType, null)
        // Always uses file storage, binary serialization and the default interval, and passes the
        // listener on to the service.
        return HolmesService.instance.startSpecialDetectingWithListener(HolmesStorageType.HolmesStorageFile, HolmesSerializeType.HolmesSerializeBinary, defaultIntervalSecond, seekPointBean,
            onSubmitListener)
    }

    /**
     * 订阅某条消息
     * 关于三个参数：module表示业务类型，category表示业务子类型，level表示兴趣的日志等级
     */
    override fun holmesSubscribe(detectiveId: Long, module: String, category: String, level: HolmesLevel) {
        HolmesService.instance.addDetectingFilter(detectiveId, module, category, level)
    }

    override fun holmesTemplateTrace(uri: String?, keyValues: List<HolmesKeyValuePair>?) {
        HolmesService.instance.traceTemplate(uri, keyValues)
    }

    /**
     * 通用的打点，若module等参数过于繁琐，还是可以使用wrapper化的函数
     */
    override fun holmesTrace(module: String?, category: String?, level: HolmesLevel?, traceId: String?,
                             name: String?, event: HolmesTraceEvents?, eventSubtype: Int,
                             keyValues: List<HolmesKeyValuePair>?) {
        // Defaults are applied here for every wrapper. For example, a null level and a null event
        // are sent as HolmesLevelInfo and HolmesInfoEvent, with the caller's subtype kept.
        HolmesService.instance.trace(module, category, level ?: HolmesLevel.HolmesLevelInfo, traceId,
            name, event ?: HolmesTraceEvents.HolmesInfoEvent, eventSubtype, keyValues)
    }

    override fun holmesStartSubscription(subscriptionType: HolmesSubscriptionType, bizType: String?,
                                         extensions: Map<String, String>?): Long {
        val seekPointBean = SubscriptionInfo(bizType, null)
        // The -1 start value is always replaced, because the when statement has an else branch.
        var sid = -1L
        when (subscriptionType) {
            // Realtime gives memory storage, JSON and a 20-second interval. Any other subscription
            // type falls through to file storage, binary serialization and -1.
            HolmesSubscriptionType.SubscriptionTypeRealtime -> sid = HolmesService.instance.startSpecialDetectingWithParams(HolmesStorageType.HolmesStorageMemory, HolmesSerializeType.HolmesSerializeJson, realtimeIntervalSecond, seekPointBean)
            else -> sid = HolmesService.instance.startSpecialDetectingWithParams(HolmesStorageType.HolmesStorageFile, HolmesSerializeType.HolmesSerializeBinary, defaultIntervalSecond, seekPointBean)
        }
        return sid
    }

    override fun holmesTraceBegin(module: String?, category: String?, traceId: String?, name: String?,
                                  keyValues: List<HolmesKeyValuePair>?) {
        // Sends a HolmesDurationEvent with subtype 1. The level is null, so holmesTrace records it
        // at Info. A matching holmesTraceEnd should use the same traceId and name to pair with it.
        holmesTrace(module, category, null,
                traceId, name, HolmesTraceEvents.HolmesDurationEvent, eventSubtypeBegin, keyValues)
    }

    override fun holmesTraceEnd(module: String?, category: String?, traceId: String?, name: String?,
                                keyValues: List<HolmesKeyValuePair>?) {
        // Same as holmesTraceBegin except the subtype is 2.
        holmesTrace(module, category, null,
                traceId, name, HolmesTraceEvents.HolmesDurationEvent, eventSubtypeEnd, keyValues)
    }

    override fun holmesTraceError(module: String?, category: String?, traceId: String?, name: String?,
                                  event: HolmesTraceEvents?, keyValues: List<HolmesKeyValuePair>?) {
        // Only the level separates this from holmesTraceInfo. The event sent is always
        // HolmesInfoEvent with subtype 0, whatever event is passed in.
        val level = HolmesLevel.HolmesLevelError
        holmesTrace(module, category, level,
                traceId, name, HolmesTraceEvents.HolmesInfoEvent, eventSubtypeDefault, keyValues)
    }

    override fun holmesTraceEvent(module: String?, category: String?, traceId: String?, name: String?,
                                  keyValues: List<HolmesKeyValuePair>?) {
        holmesTrace(module, category, HolmesLevel.HolmesLevelInfo,
                traceId, name, HolmesTraceEvents.HolmesInfoEvent, eventSubtypeDefault, keyValues)
    }

    override fun holmesTraceInfo(module: String?, category: String?, traceId: String?, name: String?,
                                 event: HolmesTraceEvents?, keyValues: List<HolmesKeyValuePair>?) {
        // Always sends HolmesInfoEvent at Info with subtype 0, whatever event is passed in.
        holmesTrace(module, category, HolmesLevel.HolmesLevelInfo,
                traceId, name, HolmesTraceEvents.HolmesInfoEvent, eventSubtypeDefault, keyValues)
    }

    override fun holmesTraceMetaData(module: String?, category: String?, traceId: String?, name: String?,
                                     keyValues: List<HolmesKeyValuePair>?) {
        // The only wrapper that sends HolmesMetadataEvent, at Info with subtype 0.
        holmesTrace(module, category, HolmesLevel.HolmesLevelInfo,
                traceId, name, HolmesTraceEvents.HolmesMetadataEvent, eventSubtypeDefault, keyValues)
    }

    override fun holmesTraceWarn(module: String?, category: String?, traceId: String?, name: String?,
                                 event: HolmesTraceEvents?, keyValues: List<HolmesKeyValuePair>?) {
        // Sends HolmesInfoEvent with subtype 0 at the warning level, whatever event is passed in.
        holmesTrace(module, category, HolmesLevel.HolmesLevelWarning,
                traceId, name, HolmesTraceEvents.HolmesInfoEvent, eventSubtypeDefault, keyValues)
    }

    override fun holmesUnSubscribe(detectiveId: Long, module: String, category: String, level: HolmesLevel) {
        // Must be called with the same id, module, category and level that were given to
        // holmesSubscribe for that filter.
        HolmesService.instance.removeDetectingFilter(detectiveId, module, category, level)
    }

    override fun holmesWrite(recordType: HolmesRecordType?, level: HolmesLevel?, content: String?) {
        // Parameters are shadowed by local vars so that the defaults can be assigned to them.
        var recordType = recordType
        var level = level
        var length = 0
        if (recordType == null) {
            recordType = HolmesRecordType.HolmesRecordEvent
        }
        if (level == null) {
            level = HolmesLevel.HolmesLevelInfo
        }
        if (content != null) {
            // The length is the UTF-16 char count, not the byte count. For example, "abc" gives 3,
            // and null content is written with length 0.
            length = content.length
        }
        HolmesService.instance.writeRecord(recordType, level, content, length.toLong())
    }


    override fun init(application: Application) {
        mApplication = application
    }

    override fun setDebuggable(debuggable: Boolean) {
        HolmesService.instance.setDebuggable(debuggable)
    }

    override fun setHolmesEnable(enable: Boolean) {
        // A false argument does nothing here, so this method never stops the service.
        if (enable) {
            // Holmes can only be started once an application has been supplied via init
            val application = mApplication
            if (application != null) {
                // HolmesService receives the stored Application when it starts.
                HolmesService.instance.start(application)
            }
        }
    }

    override fun setHolmesInstanceCommonParams(holmesCommonParam: HolmesCommonParam?) {
        HolmesService.instance.setCommonParam(holmesCommonParam)
    }

    override fun setHolmesLevel(holmesLevel: HolmesLevel?) {
        // A null level sets the service to HolmesLevelInfo.
        var level = HolmesLevel.HolmesLevelInfo
        if (holmesLevel != null) {
            level = holmesLevel
        }
        HolmesService.instance.setLevel(level)
    }

    /**
     * The offset is in milliseconds and is passed on unchanged.
     */
    override fun setHolmesServerTimeOffset(offset_ms: Long) {
        HolmesService.instance.setServerTimeOffset(offset_ms)
    }

    override fun unInitHolmes() {
        // Releases the service but does not clear mApplication, so a later setHolmesEnable(true)
        // still has an Application to start with.
        HolmesService.instance.release()
    }
}
