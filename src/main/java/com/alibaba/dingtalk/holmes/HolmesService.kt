/*
 * Wraps one native tracing instance, reached through HolmesJni, behind a lazily created singleton.
 * `start` keeps the application context and runs `initialize` on a new thread. `initialize` picks
 * a storage directory, opens the native instance, and sets `available` only when the handle is
 * non-negative and the native library loaded. It then registers the submit and debug callbacks and
 * reports init statistics. Most public methods return early, or return -1 or 0, while `available`
 * is false, so calls made before init finishes are dropped. `release` clears the flag and the
 * handle.
 */
package com.alibaba.dingtalk.holmes

import android.content.Context
import android.content.Intent
import android.os.SystemClock

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.dingtalk.holmes.jni.HolmesJni
import com.alibaba.dingtalk.holmesinterface.HolmesContext
import com.alibaba.dingtalk.holmesinterface.HolmesInterface
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair
import com.alibaba.dingtalk.holmesinterface.HolmesLevel
import com.alibaba.dingtalk.holmesinterface.HolmesRecordType
import com.alibaba.dingtalk.holmesinterface.HolmesSerializeType
import com.alibaba.dingtalk.holmesinterface.HolmesStorageType
import com.alibaba.dingtalk.holmesinterface.HolmesTraceEvents
import com.alibaba.dingtalk.holmesinterface.OnFlush

import kotlin.jvm.JvmStatic

import unnamed.FileUtils
import unnamed.HolmesCommonParam
import unnamed.HolmesDebugCallback
import unnamed.HolmesInitTask
import unnamed.HolmesLogger
import unnamed.HolmesStatistics
import unnamed.HolmesSubmitCallback
import unnamed.HolmesTraceParams
import unnamed.OnSubmitListener
import unnamed.RealTimeUploadModel
import unnamed.ThreadHelper

class HolmesService private constructor() {

    /**
     * -1 means no native instance is open; `initialize` returns at once when the handle is already
     * non-negative.
     */
    private var handle: Long = -1L
    private var appContext: Context? = null
    private var commonParam: HolmesCommonParam? = null
    private var commonParamMap: MutableMap<String, String>? = null
    private var debuggable: Boolean = false
    @Volatile
    private var available: Boolean = false
    private val submitCallback = HolmesSubmitCallback()
    private val debugCallback = HolmesDebugCallback()

    // Opens the native instance under the external files dir, or the cache dir as fallback
    private fun initialize() {
        if (handle >= 0L) return
        // Without a context from `start` there is nowhere to store data, so init is skipped.
        val ctx = appContext ?: return
        val start = SystemClock.elapsedRealtime()
        // Uses the "holmes" subfolder of external files when external storage is available,
        // otherwise the cache dir. If the chosen dir is null, the path passed on is empty.
        val dirPath = (if (FileUtils.isExternalStorageAvailable()) {
            ctx.getExternalFilesDir(dirName)?.absolutePath
        } else {
            ctx.cacheDir?.absolutePath
        }) ?: ""

        HolmesLogger.instance.info("Holmes dir:$dirPath")

        // Catching Throwable also covers linkage errors from the native layer, so the init thread
        // survives. The handle then keeps its previous value, -1 on first init, and `available`
        // stays false.
        try {
            handle = HolmesJni.initHolmes(dirPath, traceName, null, 0L)
        } catch (t: Throwable) {
            HolmesLogger.instance.error("initHolmes error:${t.message}", t)
        }
        // Both checks are needed: a non-negative handle alone does not prove the library loaded.
        if (handle >= 0 && HolmesJni.isLoadLibrarySuccess()) {
            available = true
        }
        // Callbacks are registered only on success, so a failed init leaves the native side
        // without them.
        if (available) {
            HolmesJni.setOnSubmit(submitCallback)
            HolmesJni.setOnDebugCallback(debugCallback)
            HolmesJni.setHolmesDebuggable(debuggable)
            HolmesInitTask()
        }

        // The elapsed time is measured with the monotonic clock and reported whether or not init
        // succeeded.
        val end = SystemClock.elapsedRealtime() - start
        reportInit(dirPath, end, available)
    }

    private fun reportInit(dirPath: String, time: Long, success: Boolean) {
        // A null file listing counts as 0 files.
        val fileSet = FileUtils.listFiles(dirPath)?.size ?: 0
        val foldSize = FileUtils.getFolderSize(dirPath)
        HolmesStatistics.instance
            .commitInit(fileSet, foldSize, time, success, HolmesJni.isLoadLibrarySuccess())
    }

    /**
     * Produces the same nine keys, in a fixed order, as `getCommonParamMap`. A null argument gives
     * an empty list, and null fields become empty strings. For example, isVip true gives user_type
     * "vip", otherwise "normal".
     */
    private fun toCommonParams(common: HolmesCommonParam?): List<HolmesKeyValuePair> {
        return buildList {
            common?.run {
                add(HolmesKeyValuePair("uid", uid ?: ""))
                add(HolmesKeyValuePair("device_id", deviceId ?: ""))
                add(HolmesKeyValuePair("os_type", osType ?: ""))
                add(HolmesKeyValuePair("nick", nick ?: ""))
                add(HolmesKeyValuePair("user_type", if (isVip) "vip" else "normal"))
                add(HolmesKeyValuePair("app_version", appVersion ?: ""))
                add(HolmesKeyValuePair("timezone", timezone ?: ""))
                add(HolmesKeyValuePair("ua", ua ?: ""))
                add(HolmesKeyValuePair("client_ip", clientIp ?: ""))
            }
        }
    }

    fun traceTemplate(templateId: String?, keyValues: List<HolmesKeyValuePair>?) {
        if (!available) return
        // This call and the specialization template calls pass no handle, unlike `trace`.
        HolmesJni.holmesTemplateTrace(templateId ?: "", keyValues)
    }

    fun trace(
        module: String?,
        category: String?,
        level: HolmesLevel,
        traceId: String?,
        name: String?,
        event: HolmesTraceEvents,
        eventSubtype: Int,
        keyValues: List<HolmesKeyValuePair>?
    ) {
        if (!available) return
        // The pair count goes as a Long and is 0 when the list is null, so the native side never
        // receives a null count.
        HolmesJni.holmesTrace(
            handle, module ?: "", category ?: "", level.value, traceId ?: "",
            name ?: "", event.value, eventSubtype, keyValues, keyValues?.size?.toLong() ?: 0
        )
    }

    /**
     * `byteLength` is forwarded as given; it is not derived from `content`.
     */
    fun writeRecord(recordType: HolmesRecordType, level: HolmesLevel, content: String?, byteLength: Long) {
        if (!available) return
        HolmesJni.holmesWrite(handle, recordType.value, level.value, content ?: "", byteLength)
    }

    fun start(context: Context) {
        // Only the first call takes effect; later calls, even with another context, are ignored.
        if (appContext != null) return
        // The singleton keeps the application-wide context rather than the caller's, which may be
        // shorter-lived.
        appContext = context.applicationContext
        // Init runs off the caller's thread, so `start` returns before `available` can be true.
        ThreadHelper.newThread(HolmesService::class.java.simpleName).start { initialize() }
    }

    fun isDebuggable() = debuggable

    /**
     * Needs only `start`, not a successful native init. Extras are put after bizType, so an extra
     * keyed "bizType" replaces it.
     */
    fun sendRealTimeUpload(model: RealTimeUploadModel) {
        val ctx = appContext ?: return
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(
            Intent(HolmesInterface.REAL_TIME_UPLOAD_ACTION).apply {
                putExtra(bizTypeKey, model.bizType)
                model.extras?.forEach {
                    putExtra(it.key, it.value)
                }
            }
        )
    }

    fun setDebuggable(debuggable: Boolean) {
        // While unavailable, the value is only stored. `initialize` then sends the current
        // field, which defaults to false.
        this.debuggable = debuggable
        if (!available) return
        HolmesJni.setHolmesDebuggable(debuggable)
    }

    fun setCommonParam(holmesCommonParam: HolmesCommonParam?) {
        // When unavailable, nothing is stored either, so `getCommonParamMap` keeps returning its
        // old result (null if never set).
        if (!available) return
        commonParam = holmesCommonParam
        // Clearing the cache forces `getCommonParamMap` to rebuild from the new value.
        commonParamMap = null
        val list = toCommonParams(holmesCommonParam)
        HolmesJni.setHolmesInstanceCommonParams(handle, list, list.size.toLong())
    }

    fun setCommonParams(keyValues: List<HolmesKeyValuePair>?) {
        if (!available) return
        // Does not touch `commonParam` or its cached map, so `getCommonParamMap` still reflects
        // the last `setCommonParam`.
        HolmesJni.setHolmesInstanceCommonParams(handle, keyValues, keyValues?.size?.toLong() ?: 0)
    }

    fun setLevel(holmesLevel: HolmesLevel) {
        if (!available) return
        HolmesJni.setHolmesLevel(handle, holmesLevel.value)
    }

    fun setServerTimeOffset(offsetMs: Long) {
        if (!available) return
        HolmesJni.setHolmesServerTimeOffset(offsetMs)
    }

    /**
     * Replaces the handle without changing `available`; later calls use this value directly.
     */
    fun setHandle(h: Long) {
        this.handle = h
    }

    fun release() {
        if (!available) return
        // The flag is cleared before the native teardown so later calls return early instead of
        // using the closing handle.
        available = false
        HolmesJni.unInitHolmes(handle)
        // Because `start` ignores repeat calls, a released service is not reopened by calling
        // `start` again.
        handle = -1L
    }

    fun getCommonParamMap(): MutableMap<String, String>? {
        // Built from `commonParam` on the first call after `setCommonParam`, using the same keys
        // as `toCommonParams`. The same mutable map is returned until the next `setCommonParam`.
        if (commonParamMap == null && commonParam != null) {
            commonParamMap = mutableMapOf<String, String>().apply {
                commonParam?.let {
                    put("uid", it.uid ?: "")
                    put("device_id", it.deviceId ?: "")
                    put("os_type", it.osType ?: "")
                    put("nick", it.nick ?: "")
                    put("user_type", if (it.isVip) "vip" else "normal")
                    put("app_version", it.appVersion ?: "")
                    put("timezone", it.timezone ?: "")
                    put("ua", it.ua ?: "")
                    put("client_ip", it.clientIp ?: "")
                }
            }
        }
        return commonParamMap
    }

    fun getHandle(): Long {
        return handle
    }

    fun addDetectingFilter(detectiveId: Long, module: String, category: String, level: HolmesLevel) {
        if (!available) return
        // Note the argument order: `detectiveId` goes last here but second in
        // `finishSpecialDetecting`.
        HolmesJni.holmesAddDetectingFilter(handle, module, category, level.value, detectiveId)
    }

    fun appendTemplatesToSpecialization(templateIds: List<String>?, specializationId: Long) {
        if (!available) return
        HolmesJni.holmesAppendTemplatesToSpecialization(templateIds, specializationId)
    }

    fun finishSpecialDetecting(detectiveId: Long) {
        if (!available) return
        HolmesJni.holmesFinishSpecialDetecting(handle, detectiveId)
    }

    fun flush(onFlush: OnFlush?) {
        if (!available) return
        HolmesJni.holmesFlush(handle, onFlush)
    }

    fun log(module: String?, category: String?, level: HolmesLevel, codeFile: String?, lineNumber: Int?, method: String?, message: String?) {
        if (!available) return
        HolmesJni.holmesLog(
            handle,
            module ?: "",
            category ?: "",
            level.value, codeFile ?: "",
            lineNumber ?: 0,
            method ?: "",
            message ?: ""
        )
    }

    fun removeDetectingFilter(detectiveId: Long, module: String, category: String, level: HolmesLevel) {
        if (!available) return
        HolmesJni.holmesRemoveDetectingFilter(handle, module, category, level.value, detectiveId)
    }

    fun removeSpecialization(specializationId: Long) {
        if (!available) return
        HolmesJni.holmesRemoveSpecialization(specializationId)
    }

    fun removeTemplatesFromSpecialization(templateIds: List<String>?, specializationId: Long) {
        if (!available) return
        HolmesJni.holmesRemoveTemplatesFromSpecialization(templateIds, specializationId)
    }

    fun setDetectingCommonParam(detectiveId: Long, holmesCommonParam: HolmesCommonParam?) {
        if (!available) return
        // Sends the same nine pairs as `setCommonParam`, but scoped to one detecting session, and
        // does not change `commonParam`.
        val dynamicCommonParams = toCommonParams(holmesCommonParam)
        HolmesJni.holmesSetDetectingCommonParam(handle, detectiveId, dynamicCommonParams, dynamicCommonParams.size.toLong())
    }

    fun setDetectingParams(detectiveId: Long, keyValues: List<HolmesKeyValuePair>?) {
        if (!available) return
        HolmesJni.holmesSetDetectingCommonParam(handle, detectiveId, keyValues, keyValues?.size?.toLong() ?: 0)
    }

    fun updateDetectingProperties(detectiveId: Long) {
        if (!available) return
        // Always sends exactly one pair, force_commit = "true".
        val list = mutableListOf<HolmesKeyValuePair>(HolmesKeyValuePair(forceCommitKey, trueValue))
        HolmesJni.holmesUpdateDetectingProperties(handle, detectiveId, list)
    }

    fun addTemplateSpecialization(
        templateIds: List<String>?,
        module: String?,
        category: String?,
        level: HolmesLevel?,
        traceId: String?,
        name: String?,
        event: HolmesTraceEvents?,
        eventSubtype: Int,
        keyValues: List<HolmesKeyValuePair>?
    ): Long {
        // Returns -1 when unavailable, whereas the `startSpecialDetecting` variants return 0.
        if (!available) return -1
        return HolmesJni.holmesAddTemplateSpecialization(
            templateIds,
            handle,
            module ?: "",
            category ?: "",
            level?.value ?: 0,
            traceId ?: "",
            name ?: "",
            event?.value ?: 0,
            eventSubtype,
            keyValues, keyValues?.size?.toLong() ?: 0
        )
    }

    fun startSpecialDetecting(
        storageType: HolmesStorageType,
        serializeType: HolmesSerializeType,
        intervalSecond: Int,
        holmesContext: HolmesContext
    ): Long {
        // The returned id is what the detecting-filter and finish methods take as `detectiveId`.
        if (!available) return 0
        return HolmesJni.holmesStartSpecialDetecting(
            handle,
            storageType.value,
            serializeType.value,
            intervalSecond,
            holmesContext
        )
    }

    fun startSpecialDetectingWithParams(
        storageType: HolmesStorageType,
        serializeType: HolmesSerializeType,
        intervalSecond: Int,
        holmesTraceParams: HolmesTraceParams?
    ): Long {
        if (!available) return 0
        // The guard above duplicates the one inside `startSpecialDetecting`; the context carries a
        // null listener.
        return startSpecialDetecting(
            storageType,
            serializeType,
            intervalSecond,
            HolmesContext(holmesTraceParams, null)
        )
    }

    fun startSpecialDetectingWithListener(
        storageType: HolmesStorageType,
        serializeType: HolmesSerializeType,
        intervalSecond: Int,
        holmesTraceParams: HolmesTraceParams?,
        onSubmitListener: OnSubmitListener?
    ): Long {
        if (!available) return 0
        // Same as the params variant, but the listener is stored in the HolmesContext handed to
        // the native layer.
        return startSpecialDetecting(
            storageType,
            serializeType,
            intervalSecond,
            HolmesContext(holmesTraceParams, onSubmitListener)
        )
    }

    companion object {
        /**
         * Subfolder name under the external files dir; `traceName` is passed to `initHolmes`.
         */
        private const val dirName = "holmes"
        private const val traceName = "trace"

        private const val prefsName = "sp_holmes_trace"
        private const val enableKey = "key_enable"
        @JvmStatic
        val bizTypeKey = "bizType"
        @JvmStatic
        val forceCommitKey = "force_commit"
        @JvmStatic
        val trueValue = "true"

        /**
         * SYNCHRONIZED mode ensures only one instance is created even when first accessed from
         * several threads.
         */
        val instance: HolmesService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HolmesService() }
    }
}
