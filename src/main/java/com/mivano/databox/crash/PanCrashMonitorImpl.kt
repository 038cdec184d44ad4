/*
 * Bridges registered CrashHandler objects to TCrashSDK. The first registerCrashHandler call
 * installs one JVM uncaught-crash listener. On a JVM crash that listener gathers key/value entries
 * from reporter handlers, notifies the other handlers, and adds user, device, version, behaviour
 * and thread details to the map it hands back to the SDK. For native crashes, the add/poll/remove
 * methods write values into the NATIVE_ONLY header in advance. The handler list is shared through
 * the companion object, and callers lock on the list itself.
 */
package com.mivano.databox.crash

import android.os.Build
import android.text.TextUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.crash.CrashHandler
import com.alibaba.doraemon.crash.CrashMonitor
import com.mivano.common.AppSharedPreferences
import com.mivano.common.log.BehaviorUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.CommonUtils
import com.taobao.android.tcrash.JvmUncaughtCrashListener
import com.taobao.android.tcrash.TCrashSDK
import com.taobao.android.tcrash.UncaughtCrashType
import java.time.format.DateTimeFormatter
import java.util.HashMap

class PanCrashMonitorImpl : CrashMonitor {
    /**
     * Read and set only inside the mCrashHandlers lock, so each instance adds its listener once.
     */
    private var mHasInit = false
    private var crashListener: UTCrashCaughtListener? = null

    override fun registerCrashHandler(handler: CrashHandler?) {
        synchronized(mCrashHandlers) {
            if (!mHasInit) {
                crashListener = UTCrashCaughtListener()
                TCrashSDK.instance().addJvmUncaughtCrashListener(crashListener)
                mHasInit = true
            }
            // A null handler still triggers listener setup but adds nothing to the list.
            handler?.let { mCrashHandlers.add(it) }
        }
    }

    fun addNativeBasicInfo() {
        val instance = TCrashSDK.instance()
            .getCrashCaughtHeaderByType(UncaughtCrashType.NATIVE_ONLY)
        instance.addHeaderInfo(KEY_UID, AppInfoUtil.getUserId())
        instance.addHeaderInfo(KEY_UT_DID, AppInfoUtil.getUtDid())
        // The stored string set is written through its toString, for example "[a, b]". When the
        // key is missing, null is passed on instead.
        instance.addHeaderInfo(
            KEY_APP_VERSIONS,
            AppSharedPreferences.getPrefs().getStringSet("sp_version_upgrade_link", null)
                ?.toString()
        )
        instance.addHeaderInfo(KEY_VIP_INFO, AppInfoUtil.getVipInfo())
    }

    fun pollNativeTaskAll() {
        if (mCrashHandlers.isNotEmpty()) {
            val polled: MutableMap<String, Any> = HashMap()
            synchronized(mCrashHandlers) {
                for (handler in mCrashHandlers) {
                    // Reporter handlers are called with a null thread and throwable to take a
                    // snapshot ahead of any crash, so they must accept nulls here.
                    if (handler is CrashReporterHandler) {
                        polled.putAll((handler as CrashReporterHandler).onCaughtReporter(null, null))
                    }
                }
            }
            // Set after the handlers' entries, so it replaces any behaviour entry a handler
            // returned.
            polled[KEY_BEHAVIOR] = BehaviorUtil.getLogs()

            val instance = TCrashSDK.instance()
                .getCrashCaughtHeaderByType(UncaughtCrashType.NATIVE_ONLY)
            for ((key, value) in polled) {
                // Entries whose string form is empty are skipped rather than written as blank
                // headers.
                if (value != null && value.toString()
                        .isNotEmpty()
                ) {
                    instance.addHeaderInfo(key, value.toString())
                }
            }
        }
    }

    fun pollBehaviorToNative(content: String) {
        val instance = TCrashSDK.instance()
            .getCrashCaughtHeaderByType(UncaughtCrashType.NATIVE_ONLY)
        instance.addHeaderInfo(KEY_BEHAVIOR, content)
    }

    override fun unregisterCrashHandler(handler: CrashHandler) {
        synchronized(mCrashHandlers) { mCrashHandlers.remove(handler) }
    }

    fun addNativeReporterInfo(key: String, value: String?) {
        val instance = TCrashSDK.instance()
            .getCrashCaughtHeaderByType(UncaughtCrashType.NATIVE_ONLY)
        if (!value.isNullOrEmpty()) {
            // A null or empty value leaves any earlier header untouched; otherwise the header is
            // stored as "timestamp_value".
            instance.addHeaderInfo(key, "${BehaviorUtil.getTimestamp()}_$value")
        }
    }

    fun addReporterInfo(key: String, value: String?) {
        // Unlike the native methods, this uses the SDK's general crash header rather than the
        // NATIVE_ONLY one.
        val instance = TCrashSDK.instance().crashCaughtHeader
        if (!value.isNullOrEmpty()) {
            instance.addHeaderInfo(key, "${BehaviorUtil.getTimestamp()}_$value")
        }
    }

    fun removeReporterInfo(key: String) {
        val instance = TCrashSDK.instance().crashCaughtHeader
        // Removal is done by writing a null value under the key.
        instance.addHeaderInfo(key, null)
    }

    fun removeNativeReporterInfo(key: String) {
        val uncaughtCrashHeader = TCrashSDK.instance()
            .getCrashCaughtHeaderByType(UncaughtCrashType.NATIVE_ONLY)
        uncaughtCrashHeader.addHeaderInfo(key, null)
    }

    class UTCrashCaughtListener : JvmUncaughtCrashListener {
        override fun onJvmUncaughtCrash(thread: Thread, throwable: Throwable): Map<String, Any> {
            val polled: MutableMap<String, Any> = HashMap()
            synchronized(mCrashHandlers) {
                // Only reporter handlers add entries; other handlers are told of the crash and add
                // nothing.
                mCrashHandlers.forEach {
                    if (it is CrashReporterHandler) {
                        polled.putAll(it.onCaughtReporter(thread, throwable))
                    } else {
                        it.onCaughtCrash(thread, throwable)
                    }
                }
            }

            try {
                // These fixed keys are written after the handlers' entries, so they replace
                // handler values with the same key.
                polled[KEY_UID] = AppInfoUtil.getUserId()
                polled[KEY_UT_DID] = AppInfoUtil.getUtDid()
                polled[KEY_APP_VERSIONS] =
                    AppSharedPreferences.getPrefs().getStringSet("sp_version_upgrade_link", null)?.toString() ?: ""
                polled[KEY_VIP_INFO] = AppInfoUtil.getVipInfo()
                polled[KEY_BEHAVIOR] = BehaviorUtil.getLogs()

                // With no thread group, the map is returned without thread details.
                val threadGroup = Thread.currentThread().threadGroup ?: return polled
                val count = threadGroup.activeCount()
                val threads = arrayOfNulls<Thread>(count)
                // activeCount is only an estimate; enumerate returns how many threads it actually
                // stored, so the loop uses that count.
                val enumerated = threadGroup.enumerate(threads)

                val stringBuilder = StringBuilder()
                // The text starts with the thread count, then one thread name per line, for
                // example "2\nmain\nworker\n".
                stringBuilder.append(enumerated).append("\n")
                for (index in 0 until enumerated) {
                    stringBuilder.append(threads[index]!!.name).append("\n")
                    // The length is checked after each append, so the text can go past
                    // MAX_CHAR_NUM by up to one name.
                    if (stringBuilder.length > MAX_CHAR_NUM) break
                }

                val threadInfo = stringBuilder.toString()
                if (!TextUtils.isEmpty(threadInfo)) {
                    polled[KEY_THREAD] = threadInfo
                }
            } catch (e: Throwable) {
                // Whatever was already put into polled before the failure is still returned.
                TraceUtil.trace(TAG, CommonUtils.getStackMsg(e))
            }

            return polled
        }
    }

    /**
     * DateTimeFormatter needs API 26, so below that the field is null.
     */
    val formatter: DateTimeFormatter? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
    } else {
        null
    }

    companion object {
        const val MAX_CHAR_NUM = 2 * 1024 * 1024
        const val REPORTED_SIZE_BYTES = 15 * 1024
        const val TAG = "PanCrashMonitor"

        const val KEY_UID = "uid"
        const val KEY_UT_DID = "utdid"
        const val KEY_APP_VERSIONS = "appVersionLink"
        const val KEY_VIP_INFO = "vipInfo"
        const val KEY_BEHAVIOR = "behavior"
        const val KEY_THREAD = "pan_thread_info"

        @JvmField
        val mCrashHandlers: MutableList<CrashHandler> = ArrayList()

        val instance: PanCrashMonitorImpl?
            get() {
                // Resolves the monitor registered under "CRASHMONITOR"; it yields null if that
                // artifact is missing or is of another class.
                val artifact = Doraemon.getArtifact("CRASHMONITOR")
                return if (artifact is PanCrashMonitorImpl) {
                    artifact
                } else {
                    null
                }
            }
    }
}
