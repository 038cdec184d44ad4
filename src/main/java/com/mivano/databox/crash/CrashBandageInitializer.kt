/*
 * Installs a CrashBandage exception handler at start-up and reports intercepted crashes and
 * safe-mode crashes to DoraemonTools statistics. When an uncaught exception arrives, a fix list is
 * built from built-in entries, a JSON config from CommonModuleDelegate and, in debug builds,
 * debugCrashSettingList; the first valid entry that matches the exception's class name, message
 * and combined stack is reported under the intercept monitor point. Each monitor point is
 * registered before its first commit, and the two built-in points use the sHas flags so this
 * happens once. The first throwable passed to the fix-entry report is kept in sHeadException and
 * attached to later safe-mode reports. Disable-state changes are saved to preferences and reported
 * by a later checkReportDisableCrashBandage call.
 */
package com.mivano.databox.crash

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.alibaba.android.dingtalk.crash_bandage.CrashBandage
import com.alibaba.android.dingtalk.crash_bandage.ExceptionHandler
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.CommonModuleDelegate
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.DoraemonTools
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.ProcessUtil
import com.mivano.databox.library.AppContext

@Suppress("MemberVisibilityCanBePrivate", "unused", "RedundantVisibilityModifier")
object CrashBandageInitializer {
    const val TAG: String = "CrashBandage"

    /**
     * 崩溃收集，数据上报时用的模块名称
     */
    const val MODULE: String = "crash_collection"

    /**
     * Monitor point for crashes that matched a fix entry; registerIntercept registers it before
     * its first report.
     */
    const val MONITOR_POINT_INTERCEPT: String = "intercept_crash"

    /**
     * Monitor point for exceptions the library reports while in airbag mode; registerAirbagMode
     * registers it before its first report.
     */
    const val MONITOR_POINT_SAFE_MODE: String = "safe_mode_crash"

    /**
     * Set only by the fix-entry overload of reportInterceptException, and only while still null,
     * so it holds the first such throwable; every airbag-mode report then adds its type, message
     * and stack as the head crash fields.
     */
    @JvmField
    var sHeadException: Throwable? = null

    /**
     * 禁用绷带的监控点
     */
    const val MONITOR_POINT_DISABLE_CRASH_BANDAGE: String = "disable_crash_bandage"

    /**
     * 禁用绷带状态的存储 Key
     */
    const val SP_KEY_DISABLE_BANDAGE_STATE: String = "disable_bandage_state"

    /**
     * Dimension keys: a value set on a DimensionValueSet lines up with the dimension of the same
     * name added in registerInterceptByMonitor or registerDisableCrashBandage.
     */
    const val KEY_PROCESS_NAME: String = "processName"

    const val KEY_THREAD_NAME: String = "threadName"

    const val KEY_CRASH_TYPE: String = "crashType"

    const val KEY_CRASH_MESSAGE: String = "crashMessage"

    const val KEY_CRASH_FRAME_1: String = "crashFrame1"

    const val KEY_CRASH_FRAME_2: String = "crashFrame2"

    const val KEY_CRASH_FRAME_3: String = "crashFrame3"

    const val KEY_CRASH_FRAME_4: String = "crashFrame4"

    const val KEY_CRASH_FRAME_5: String = "crashFrame5"

    /**
     * 安全气囊模式时记录的Key
     */
    const val KEY_ENABLE_MODE: String = "enable"
    /**
     * These keys are filled only by some reports: hasFixer is written as "1" or "0", and the stack
     * and head-crash keys only by reportAirbagModeException.
     */
    const val KEY_HAS_FIXER: String = "hasFixer"
    const val KEY_CRASH_STACK: String = "crashStack"
    const val KEY_HEAD_CRASH_TYPE: String = "headCrashType"
    const val KEY_HEAD_CRASH_MESSAGE: String = "headCrashMessage"
    const val KEY_HEAD_CRASH_STACK: String = "headCrashStack"

    /**
     * 禁用标识
     */
    const val KEY_DISABLE: String = "disable"

    /**
     * 页面Key
     */
    const val KEY_PAGE_NAME: String = "pageName"

    /**
     * Once-only guards for registering the intercept and safe-mode monitor points; each flag is
     * set before its registration call.
     */
    @JvmField
    var sHasRegisterIntercept: Boolean = false
    @JvmField
    var sHasRegisterAirbagMode: Boolean = false
    /**
     * Fixers that tryFixer asks in list order; as declared here, this is an empty read-only list.
     */
    @JvmField
    val sExceptionFixerList: List<IExceptionFixer> = emptyList()

    /**
     * Entries added to the fix list on each crash only when DebugUtil.isDebug() is true, so a
     * debug build can try matching rules without a remote config.
     */
    public val debugCrashSettingList: MutableList<FixException> = ArrayList<FixException>()

    /**
     * Returns without installing anything unless the delegate reports the feature as enabled;
     * otherwise the handler callbacks below send data to the report methods in this object.
     */
    fun init(application: Application) {
        val bandageFallback = isCrashBandageEnable()
        TraceUtil.trace(TAG, "init: bandageFallback = " + bandageFallback)
        if (!bandageFallback) {
            return
        }
        CrashBandage.install(application, object : ExceptionHandler() {
            override fun onUncaughtExceptionHappened(
                thread: Thread,
                throwable: Throwable,
            ): Boolean {
                TraceUtil.trace(TAG, "onUncaughtExceptionHappened:", throwable.localizedMessage)

                // The setting is rebuilt on every crash, so a changed config applies to the next
                // crash, and fixList is a new list each time, so adding the debug entries does not
                // pile up across calls.
                val crashBandageSetting = CrashBandageInitializer.getCrashBandageSetting()
                val fixList = crashBandageSetting.fixList
                if (fixList.isEmpty()) {
                    return false
                }
                if (DebugUtil.isDebug()) {
                    fixList.addAll(debugCrashSettingList)
                }
                // canonicalName can be null, for example for anonymous or local classes; the null
                // is passed on to isMatch, tryFixer and the report unchanged.
                val className = throwable.javaClass.canonicalName
                val message = throwable.message
                val fullStackTrace = getFullStackTrace(throwable)
                // Entries are checked in list order, built-in ones first: the first valid match is
                // reported and makes the method return true, and if nothing matches it returns
                // false.
                for (fixException in fixList) {
                    // An invalid entry is only skipped; the loop goes on to the next entry.
                    if (fixException.isInvalid()) {
                        continue
                    }
                    // Null frames are dropped for matching, while tryFixer gets the unfiltered
                    // list.
                    if (fixException.isMatch(className, message, fullStackTrace.filterNotNull())) {
                        val hasFixer = tryFixer(className, message, fullStackTrace)
                        onInterceptException(thread, throwable, fixException, hasFixer)
                        return true
                    }
                }
                return false
            }

            // No fix-list matching happens here: every exception raised in airbag mode is reported
            // under the safe-mode point, using the current thread because this callback has no
            // thread parameter.
            override fun onBandageExceptionHappened(throwable: Throwable) {
                val className = throwable.javaClass.canonicalName
                val message = throwable.message
                val fullStackTrace = getFullStackTrace(throwable)
                val hasFixer = tryFixer(className, message, fullStackTrace)
                val thread = Thread.currentThread()
                onFindExceptionUnderAirbagMode(thread, throwable, hasFixer)
            }

            override fun onEnterAirbagMode() {
                TraceUtil.trace(TAG, "onEnterAirbagMode")
            }

            // Only saves the new state; checkReportDisableCrashBandage reports it on a later call.
            override fun onDisableStateChange(disable: Boolean) {
                onCrashBandageDisableStateChange(disable)
            }
        })
    }

    /**
     * Puts the throwable's own frames first, then each cause's frames from outermost to innermost.
     * Example: an exception with 3 frames whose cause has 2 frames and no further cause gives a
     * list of 5.
     */
    fun getFullStackTrace(throwable: Throwable): List<StackTraceElement?> {
        val stackTraceList = ArrayList<StackTraceElement?>(throwable.stackTrace.asList())
        var cause = throwable.cause
        while (cause != null) {
            stackTraceList.addAll(cause.stackTrace.asList())
            cause = cause.cause
        }
        return stackTraceList
    }

    fun isCrashBandageEnable(): Boolean {
        // A missing delegate lambda counts as disabled.
        return CommonModuleDelegate.isCrashBandageEnable?.invoke() ?: false
    }

    fun getCrashBandageSetting(): CrashBandageSetting {
        // Built-in entries always come first; an empty or missing config returns only them, and if
        // parsing yields null, append leaves the defaults as they are.
        val defSetting = CrashBandageInitializer.getDefSetting()
        val configStr = CommonModuleDelegate.crashBandageSetting?.invoke().orEmpty()
        if (TextUtils.isEmpty(configStr)) {
            return defSetting
        }
        val parseObject = FastJsonProxy.parseObject(configStr, CrashBandageSetting::class.java)
        return defSetting.append(parseObject)
    }

    fun getDefSetting(): CrashBandageSetting {
        // Builds a new list on every call, so callers may add to it without changing later
        // settings.
        val bandageSetting = CrashBandageSetting()
        bandageSetting.fixList = ArrayList()

        // 修复全屏 Activity 的方向异常
        bandageSetting.fixList.add(CrashBandageFactory.createFullscreenActivitiesOrientationFixException())
        // 修复 android.os.DeadSystemException
        bandageSetting.fixList.add(CrashBandageFactory.createDeadSystemException())
        return bandageSetting
    }

    fun tryFixer(exceptionType: String?, exceptionMessage: String?, exceptionStackTrace: List<StackTraceElement?>?): Boolean {
        // any stops at the first fixer whose needFix returns true, runs executeFix on that fixer
        // only and returns true; with no such fixer, including an empty list, it returns false.
        return sExceptionFixerList.any {
            if (it.needFix(exceptionType, exceptionMessage, exceptionStackTrace)) {
                it.executeFix()
                true
            } else {
                false
            }
        }
    }

    /**
     * 拦截到匹配的异常后，注册并上报信息
     */
    public fun onInterceptException(
        thread: Thread,
        throwable: Throwable,
        fixException: FixException,
        hasFixer: Boolean,
    ) {
        // Registration has to come before the commit in reportInterceptException, so the guarded
        // registerIntercept runs first.
        TraceUtil.trace(TAG, "onInterceptException:", Log.getStackTraceString(throwable))
        Log.e(TAG, "onInterceptException: hasFixer = $hasFixer, thread = ${thread.name}", throwable)
        registerIntercept()
        reportInterceptException(thread, throwable, fixException, hasFixer)
    }
    /**
     * 拦截异常，注册并上报信息
     */
    public fun onInterceptException(thread: Thread, throwable: Throwable, message1:String? = "", message2:String? = "", message3:String? = "", message4:String? = "") {
        // Puts up to four caller strings in the crash-frame slots instead of stack frames; the
        // report always sets hasFixer to "0" and leaves sHeadException untouched.
        TraceUtil.trace(TAG, "onInterceptException:", Log.getStackTraceString(throwable))
        registerIntercept()
        reportInterceptException(thread, throwable, message1, message2, message3, message4)
    }

    public fun uploadException(monitorPoint:String? = null, thread: Thread, throwable: Throwable, message1:String? = "", message2:String? = "", message3:String? = "", message4:String? = "") {
        TraceUtil.trace(TAG, "onInterceptException:", Log.getStackTraceString(throwable))
        // A null point selects the intercept point and goes through the guarded registerIntercept;
        // any other point calls registerInterceptByMonitor on every upload.
        val point = monitorPoint ?: MONITOR_POINT_INTERCEPT
        if (point == MONITOR_POINT_INTERCEPT) registerIntercept() else registerInterceptByMonitor(point)
        reportInterceptException(thread, throwable, message1, message2, message3, message4, point)
    }
    fun registerInterceptByMonitor(monitorPoint:String) {
        // The same eleven dimensions are declared for each point passed in; the measure set is
        // empty, so commits carry only dimension values.
        val dimensionSet = DimensionSet.create()
        dimensionSet.addDimension(KEY_HAS_FIXER)
        dimensionSet.addDimension(KEY_PROCESS_NAME)
        dimensionSet.addDimension(KEY_THREAD_NAME)
        dimensionSet.addDimension(KEY_CRASH_TYPE)
        dimensionSet.addDimension(KEY_CRASH_MESSAGE)
        dimensionSet.addDimension(KEY_PAGE_NAME)
        dimensionSet.addDimension(KEY_CRASH_FRAME_1)
        dimensionSet.addDimension(KEY_CRASH_FRAME_2)
        dimensionSet.addDimension(KEY_CRASH_FRAME_3)
        dimensionSet.addDimension(KEY_CRASH_FRAME_4)
        dimensionSet.addDimension(KEY_CRASH_FRAME_5)
        val measureSet = MeasureSet.create()
        DoraemonTools.getStatistics().register(MODULE, monitorPoint, dimensionSet, measureSet)
    }
    /**
     * 安全气囊模式下发现异常时，注册并上报信息
     */
    fun onFindExceptionUnderAirbagMode(thread: Thread, throwable: Throwable, hasFixer: Boolean) {
        TraceUtil.trace(TAG, "onFindExceptionUnderAirbagMode:", Log.getStackTraceString(throwable))
        registerAirbagMode()
        reportAirbagModeException(thread, throwable, hasFixer)
    }

    fun onCrashBandageDisableStateChange(isDisable: Boolean) {
        TraceUtil.trace(TAG, "onCrashBandageDisableStateChange: isDisable=", isDisable)
        PreferenceUtils.setBoolean(SP_KEY_DISABLE_BANDAGE_STATE, isDisable)
    }

    /**
     * 注册拦截数据上报点
     */
    fun registerIntercept() {
        // The flag keeps later intercepts from registering the point again.
        if (sHasRegisterIntercept) {
            return
        }
        sHasRegisterIntercept = true

        registerInterceptByMonitor(MONITOR_POINT_INTERCEPT)
    }

    /**
     * 上报拦截数据
     */
    fun reportInterceptException(
        thread: Thread,
        throwable: Throwable,
        fixException: FixException,
        hasFixer: Boolean,
        ) {
        // Only the first throwable reported here is kept for the safe-mode head fields.
        if (sHeadException == null) {
            sHeadException = throwable
        }
        val dimensionValueSet = DimensionValueSet.create()
        dimensionValueSet.setValue(KEY_HAS_FIXER, if(hasFixer) "1" else "0");
        dimensionValueSet.setValue(KEY_PROCESS_NAME, ProcessUtil.getCurrentProcessSimpleName())
        dimensionValueSet.setValue(KEY_THREAD_NAME, thread.name)
        dimensionValueSet.setValue(KEY_CRASH_TYPE, throwable.javaClass.canonicalName)
        dimensionValueSet.setValue(KEY_CRASH_MESSAGE, throwable.message)
        // If getInstance() returns null, or no activity is active, toString on the null gives the
        // text "null".
        dimensionValueSet.setValue(KEY_PAGE_NAME, AppContext.getInstance()?.currentActiveActivity.toString())
        // The frames come from the matched fix entry, not from the throwable, and only indices 0
        // to 4 are used: with 7 frames, indices 5 and 6 are dropped, and a null frame leaves a
        // null value.
        fixException.stackFrameList?.takeIf { it.isNotEmpty() }?.also { stackList ->
            stackList.forEachIndexed { index, stack ->
                when (index) {
                    0 -> dimensionValueSet.setValue(KEY_CRASH_FRAME_1, stack?.toString())
                    1 -> dimensionValueSet.setValue(KEY_CRASH_FRAME_2, stack?.toString())
                    2 -> dimensionValueSet.setValue(KEY_CRASH_FRAME_3, stack?.toString())
                    3 -> dimensionValueSet.setValue(KEY_CRASH_FRAME_4, stack?.toString())
                    4 -> dimensionValueSet.setValue(KEY_CRASH_FRAME_5, stack?.toString())
                    else -> Unit
                }
            }
        }
        DoraemonTools.getStatistics().commit(MODULE, MONITOR_POINT_INTERCEPT, dimensionValueSet, MeasureValueSet.create())
    }


    fun reportInterceptException(
        thread: Thread,
        throwable: Throwable,
        message1:String?,
        message2:String?,
        message3:String?,
        message4:String?,
        monitorPoint: String = MONITOR_POINT_INTERCEPT,
        ) {
        val dimensionValueSet = DimensionValueSet.create()
        // There is no fixer result in this path, so hasFixer is always "0".
        dimensionValueSet.setValue(KEY_HAS_FIXER, "0")
        dimensionValueSet.setValue(KEY_PROCESS_NAME, ProcessUtil.getCurrentProcessSimpleName())
        dimensionValueSet.setValue(KEY_THREAD_NAME, thread.name)
        dimensionValueSet.setValue(KEY_CRASH_TYPE, throwable.javaClass.canonicalName)
        dimensionValueSet.setValue(KEY_CRASH_MESSAGE, throwable.message)
        dimensionValueSet.setValue(KEY_PAGE_NAME, AppContext.getInstance()?.currentActiveActivity.toString())
        dimensionValueSet.setValue(KEY_CRASH_FRAME_1, message1)
        dimensionValueSet.setValue(KEY_CRASH_FRAME_2, message2)
        dimensionValueSet.setValue(KEY_CRASH_FRAME_3, message3)
        dimensionValueSet.setValue(KEY_CRASH_FRAME_4, message4)
        // Records whether the feature is enabled at report time, since uploadException can be
        // called directly.
        dimensionValueSet.setValue(KEY_ENABLE_MODE, if(isCrashBandageEnable()) "1" else "0")
        DoraemonTools.getStatistics().commit(MODULE, monitorPoint, dimensionValueSet, MeasureValueSet.create())
    }

    fun registerDisableCrashBandage() {
        // Registers the disable point with a single dimension and no measures; nothing guards it,
        // so each call registers again.
        val dimensionValueSet = DimensionSet.create()
        dimensionValueSet.addDimension(KEY_DISABLE)
        val dimensionSet = MeasureSet.create()
        DoraemonTools.getStatistics().register(MODULE, MONITOR_POINT_DISABLE_CRASH_BANDAGE, dimensionValueSet, dimensionSet)
    }

    fun checkReportDisableCrashBandage() {
        // Does nothing unless a state was saved by onCrashBandageDisableStateChange.
        if (PreferenceUtils.contains(SP_KEY_DISABLE_BANDAGE_STATE)) {
            //存在禁用绷带状态，触发上报
            registerDisableCrashBandage()
            // The value is read before the key is removed, and removing it means each saved change
            // is reported only once.
            val isDisable = PreferenceUtils.getBoolean(SP_KEY_DISABLE_BANDAGE_STATE)

            PreferenceUtils.removeData(SP_KEY_DISABLE_BANDAGE_STATE)
            val dimensionValueSet = DimensionValueSet.create()
            dimensionValueSet.setValue(KEY_DISABLE, if(isDisable) "1" else "0")
            DoraemonTools.getStatistics().commit(MODULE, MONITOR_POINT_DISABLE_CRASH_BANDAGE, dimensionValueSet, MeasureValueSet.create())
        }
    }

    fun registerAirbagMode() {
        // Guarded like registerIntercept, so the safe-mode point is registered once.
        if (sHasRegisterAirbagMode) {
            return
        }
        sHasRegisterAirbagMode = true
        registerInterceptByMonitor(MONITOR_POINT_SAFE_MODE)
    }

    fun reportAirbagModeException(thread: Thread, throwable: Throwable, hasFixer: Boolean) {
        val dimensionValueSet = DimensionValueSet.create()
        dimensionValueSet.setValue(KEY_PROCESS_NAME, ProcessUtil.getCurrentProcessSimpleName())
        dimensionValueSet.setValue(KEY_THREAD_NAME, thread.name)
        dimensionValueSet.setValue(KEY_CRASH_TYPE, throwable.javaClass.canonicalName)
        dimensionValueSet.setValue(KEY_CRASH_MESSAGE, throwable.message)
        dimensionValueSet.setValue(KEY_PAGE_NAME, AppContext.getInstance()?.currentActiveActivity.toString())
        // Unlike the intercept reports, the full stack is sent as one string instead of separate
        // frame slots.
        dimensionValueSet.setValue(KEY_CRASH_STACK, Log.getStackTraceString(throwable))
        dimensionValueSet.setValue(KEY_ENABLE_MODE, if (isCrashBandageEnable()) "1" else "0")
        dimensionValueSet.setValue(KEY_HAS_FIXER, if(hasFixer) "1" else "0");
        // The head fields are added only if an intercept was reported earlier while this object
        // was loaded.
        sHeadException?.let {
            dimensionValueSet.setValue(KEY_HEAD_CRASH_TYPE, it.javaClass.canonicalName)
            dimensionValueSet.setValue(KEY_HEAD_CRASH_MESSAGE, it.message)
            dimensionValueSet.setValue(KEY_HEAD_CRASH_STACK, Log.getStackTraceString(it))
        }
        DoraemonTools.getStatistics().commit(MODULE, MONITOR_POINT_SAFE_MODE, dimensionValueSet, MeasureValueSet.create())
    }

    @Keep
    public class CrashBandageSetting {

        @Keep
        public var fixList: MutableList<FixException> = mutableListOf()

        /**
         * Adds the other setting's entries to this list and returns this same instance; a null or
         * empty other setting leaves it unchanged.
         */
        public fun append(otherSetting: CrashBandageSetting?): CrashBandageSetting {
            if (otherSetting?.fixList?.isNotEmpty() == true) {
                fixList.addAll(otherSetting.fixList)
            }
            return this
        }
    }

    /**
     * needFix decides from the exception's class name, message and combined stack; tryFixer calls
     * executeFix only on the first fixer whose needFix returned true.
     */
    public interface IExceptionFixer {
        public fun needFix(exceptionType: String?, exceptionMessage: String?, exceptionStackTrace: List<StackTraceElement?>?): Boolean
        public fun executeFix(): Unit
    }


}
