/*
 * Sends analytics hits (clicks, custom events, page enter and leave, exposures) through the UT
 * SDK's default tracker, building each hit's property map with putAllExt. One injected extension
 * map is shared through injectPageExtConfigMap. injectExtMap stores it unbound, the next
 * trackPageEnter binds it to that page through tryMarkPage, and getPageExtMap adds it only to hits
 * for the bound page name. trackPageLeave on that page sends it one last time and then empties it.
 * So injectExtMap must run before the trackPageEnter of the page meant to carry the data. The
 * object also keeps a trace session id, taken from a URL "sid" parameter or generated from the
 * clock.
 */
package com.mivano.common.spm

import android.app.Activity
import android.net.Uri
import android.view.View
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.ut.mini.UTAnalytics
import com.ut.mini.UTHitBuilders
import com.ut.mini.UTPageHitHelper
import com.ut.mini.internal.UTOriginalCustomHitBuilder
import com.ut.mini.internal.UTTeamWork
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 埋点工具类，基于阿里 UT SDK 实现，封装常用方法，便于调用。
 */
object SpmUtil {

    const val TAG = "[SpmUtil]"
    const val UT_KEY_SPM_CNT = "spm-cnt"
    const val DEFAULT_PAGE_NAME = ""

    /**
     * The first value is the page name the map is bound to, and a blank name means any next
     * trackPageEnter may claim it. The second value is the live map added to hits for that page.
     * It is a plain mutable field with no synchronization.
     */
    @JvmField
    var injectPageExtConfigMap: Pair<String, MutableMap<String, String>> =
        Pair(DEFAULT_PAGE_NAME, mutableMapOf())

    @JvmField
    var globalTraceSessionId: String = ""

    @JvmStatic
    @JvmOverloads
    fun click(
        pageSpmCnt: String?,
        pageName: String?,
        ctrlName: String?,
        extras: Map<String, String?>? = mapOf()
    ) {
        // Forwards only when all three strings are non-empty, otherwise the call does nothing.
        // Extras are copied into a new mutable map, and null extras stay null.
        if (!pageSpmCnt.isNullOrEmpty() && !pageName.isNullOrEmpty() && !ctrlName.isNullOrEmpty()) {
            click(
                SpmEntity(
                    pageSpmCnt = pageSpmCnt,
                    pageName = pageName,
                    eventName = ctrlName,
                    extras = extras?.toMutableMap()
                )
            )
        }
    }

    @JvmStatic
    fun click(entity: SpmEntity) {
        val pageSpmCnt = entity.pageSpmCnt
        val pageName = entity.pageName
        val eventName = entity.eventName
        val extras = entity.extras
        // Checked again because callers may build the SpmEntity themselves and call this overload
        // directly.
        if (pageSpmCnt.isNullOrEmpty() || pageName.isNullOrEmpty() || eventName.isNullOrEmpty()) return
        TraceUtil.trace("$TAG click ", entity)
        try {
            UTAnalytics.getInstance().defaultTracker
                .send(
                    UTHitBuilders.UTControlHitBuilder(pageName, eventName)
                        .setProperties(putAllExt(
                            mutableMapOf(),
                            pageSpmCnt,
                            extras,
                            getPageExtMap(pageName)
                        ))
                        .build()
                )
        } catch (e: Exception) {
            // SDK failures are reported instead of thrown, so a tracking error never breaks the
            // caller's click handling.
            ExceptionUtil.report(e)
        }
    }

    /**
     * Later puts overwrite earlier ones, so caller extras win over injected values, and either map
     * can override spm-cnt. For example, tempExtMap {a=1} with extras {a=2} gives a=2. A null
     * spmCnt still writes the key with a null value. The passed map is filled and returned.
     */
    fun putAllExt(
        properties: MutableMap<String, String?>,
        spmCnt: String?,
        extras: Map<String, String?>?,
        tempExtMap: Map<String, String>
    ): Map<String, String?> {
        properties[UT_KEY_SPM_CNT] = spmCnt
        properties.putAll(tempExtMap)
        if (!extras.isNullOrEmpty()) {
            properties.putAll(extras)
        }
        return properties
    }

    @JvmStatic
    @JvmOverloads
    fun click(
        ctrlName: String?,
        extras: Map<String, String?>? = null
    ) {
        // Has no page argument, so injected fields come from the SDK's current page name. They
        // appear only while that page is the bound page.
        if (ctrlName.isNullOrEmpty()) return
        TraceUtil.trace("$TAG click ", "ctrlName=$ctrlName extras=$extras")
        try {
            UTAnalytics.getInstance().defaultTracker
                .send(
                    UTHitBuilders.UTControlHitBuilder(ctrlName)
                        .setProperties(
                            putAllExt(
                                mutableMapOf(),
                                null,
                                extras,
                                getPageExtMap(UTPageHitHelper.getInstance().currentPageName)
                            )
                        )
                        .build()
                )
        } catch (e: Exception) {
            ExceptionUtil.report(e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackPageEnter(
        pageObject: Any,
        pageName: String?,
        pageSpmCnt: String?,
        extras: Map<String, String>? = mapOf()
    ) {
        // Both values are required, since spm-cnt is set as a page property below.
        if (pageName.isNullOrEmpty() || pageSpmCnt.isNullOrEmpty()) return
        TraceUtil.trace("$TAG trackPageEnter ", "pageObject=$pageObject pageName=$pageName pageSpmCnt=$pageSpmCnt extras=$extras")
        try {
            // Binding happens before getPageExtMap(pageName) below, so the first page to enter
            // after injectExtMap already receives the injected fields. If a different page holds
            // the binding, it is left unchanged and the lookup returns an empty map.
            tryMarkPage(pageName)
            // The page must appear in the tracker before its name and properties can be updated
            // for pageObject.
            UTAnalytics.getInstance().defaultTracker.pageAppear(pageObject, pageName)
            UTAnalytics.getInstance().defaultTracker.updatePageName(pageObject, pageName)
            // 在页面出现时设置 spm-cnt 等页面属性
            UTAnalytics.getInstance().defaultTracker.updatePageProperties(
                pageObject,
                putAllExt(
                    mutableMapOf(),
                    pageSpmCnt, extras,
                    getPageExtMap(pageName)
                )
            )
        } catch (e: Exception) {
            ExceptionUtil.report(e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackPageLeave(
        pageObject: Any,
        pageName: String? = DEFAULT_PAGE_NAME,
        pageSpmCnt: String? = DEFAULT_PAGE_NAME,
        extras: Map<String, String>? = mapOf()
    ) {
        // Both values are needed so the leave hit carries the same page name and spm-cnt as the
        // enter hit.
        if (pageName.isNullOrEmpty() || pageSpmCnt.isNullOrEmpty()) return
        TraceUtil.trace(
            "$TAG trackPageLeave ",
            "pageObject=$pageObject pageName=$pageName pageSpmCnt=$pageSpmCnt extras=$extras"
        )
        try {
            UTAnalytics.getInstance().defaultTracker.updatePageName(pageObject, pageName)
            UTAnalytics.getInstance().defaultTracker.updatePageProperties(
                pageObject,
                putAllExt(
                    mutableMapOf(),
                    pageSpmCnt,
                    extras,
                    if (isMarkPage(pageName)) getAndClearPageExtMap() else mapOf()
                )
            )
            // Called last, so the name and properties set above apply to the page being closed.
            UTAnalytics.getInstance().defaultTracker.pageDisAppear(pageObject)
        } catch (e: Exception) {
            ExceptionUtil.report(e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun customEvent(event: String, extras: Map<String, String?>? = mapOf()) {
        TraceUtil.trace("$TAG customEvent ", "event=$event extras=$extras")
        UTAnalytics.getInstance().defaultTracker.send(
            UTHitBuilders.UTCustomHitBuilder(event).setProperties(
                putAllExt(
                    mutableMapOf(),
                    null,
                    extras,
                    getPageExtMap(UTPageHitHelper.getInstance().currentPageName)
                )
            ).build()
        )
    }

    /**
     * The event is attributed to pageName, but injected fields are still looked up by the SDK's
     * current page name, not by pageName.
     */
    @JvmStatic
    fun customEvent(pageName: String?, event: String, extras: Map<String, String?>? = mapOf()) {
        TraceUtil.trace("$TAG customEvent ", "page = $pageName event=$event extras=$extras")
        try {
            UTAnalytics.getInstance().defaultTracker.send(
                UTHitBuilders.UTCustomHitBuilder(event)
                    .setEventPage(pageName)
                    .setProperties(
                        putAllExt(
                            mutableMapOf(),
                            null,
                            extras,
                            getPageExtMap(UTPageHitHelper.getInstance().currentPageName)
                        )
                    ).build()
            )
        } catch (e: Exception) {
            ExceptionUtil.report(e)
        }
    }

    @JvmStatic
    fun startAutoExposure(activity: Activity?) {
        if (activity == null) return
        TraceUtil.trace("$TAG startAutoExposure ", "activity=$activity")
        // Exposure tracking is started and stopped per Activity, and a null Activity is ignored.
        UTTeamWork.getInstance().startExpoTrack(activity)
    }

    @JvmStatic
    fun stopAutoExposure(activity: Activity?) {
        if (activity == null) return
        TraceUtil.trace("$TAG stopAutoExposure ", "activity=$activity")
        UTTeamWork.getInstance().stopExpoTrack(activity)
    }

    @JvmStatic
    fun ignoreAutoExposure(viewToIgnore: View?) {
        if (viewToIgnore == null) return
        TraceUtil.trace("$TAG ignoreAutoExposure ", "viewToIgnore=$viewToIgnore")
        // Marks this view so automatic exposure tracking skips it.
        UTTeamWork.getInstance().setIgnoreTagForExposureView(viewToIgnore)
    }

    @JvmStatic
    @JvmOverloads
    fun setAutoExposureView(
        view: View,
        pageName: String,
        event: String,
        viewId: String? = null,
        extras: Map<String, String?> = mapOf()
    ) {
        // Tags the view with the block "pageName_event" and an id that falls back to event. For
        // example, pageName "home" and event "banner" give "home_banner" with id "banner".
        val defaultTracker = UTAnalytics.getInstance().defaultTracker
        defaultTracker.setExposureTag(
            view,
            "${pageName}_${event}",
            viewId ?: event,
            putAllExt(mutableMapOf(), null, extras, getPageExtMap(pageName))
        )
    }

    @JvmStatic
    fun exposureManual(
        entity: SpmEntity
    ) {
        // Sends a single exposure hit immediately instead of relying on automatic view tracking.
        // The combined "pageName_eventName" string is passed together with the fixed event code.
        val pageSpmCnt = entity.pageSpmCnt
        val pageName = entity.pageName
        val eventName = entity.eventName
        val extras = entity.extras
        if (pageSpmCnt.isNullOrEmpty() || pageName.isNullOrEmpty() || eventName.isNullOrEmpty()) return
        TraceUtil.trace("$TAG exposureManual ", "spmEntity=$entity")
        UTAnalytics.getInstance().defaultTracker.send(
            UTOriginalCustomHitBuilder(
                pageName,
                2201,
                "${pageName}_${eventName}",
                null,
                null,
                putAllExt(mutableMapOf(), pageSpmCnt, extras, getPageExtMap(pageName))
            ).build()
        )
    }

    /**
     * Works the same as the entity overload, except that arg2 and arg3 are passed through to the
     * hit builder instead of null.
     */
    @JvmStatic
    @JvmOverloads
    fun exposureManual(
        pageSpmCnt: String? = null,
        pageName: String? = null,
        eventName: String? = null,
        arg2: String? = null,
        arg3: String? = null,
        extras: Map<String, String?>? = null
    ) {
        if (pageSpmCnt.isNullOrEmpty() || pageName.isNullOrEmpty() || eventName.isNullOrEmpty()) return
        TraceUtil.trace("$TAG exposureManual ", "pageSpmCnt=$pageSpmCnt pageName=$pageName eventName=$eventName extras=$extras")
        UTAnalytics.getInstance().defaultTracker.send(
            UTOriginalCustomHitBuilder(
                pageName,
                2201,
                "${pageName}_${eventName}",
                arg2,
                arg3,
                putAllExt(mutableMapOf(), pageSpmCnt, extras, getPageExtMap(pageName))
            ).build()
        )
    }

    /**
     * Reads the arguments as key, value pairs. An odd count returns an empty map, pairs with a
     * null key are dropped, and a repeated key keeps its last value. For example,
     * ("a","1","b",null) gives {a=1, b=null}, and ("a","1","b") gives {}.
     */
    @JvmStatic
    fun argsToMap(vararg stringArray: String?): Map<String, String?> {
        val map = HashMap<String, String?>()
        if (stringArray.isEmpty()) return map
        if (stringArray.size % 2 != 0) return map
        for (i in 0 until stringArray.size / 2) {
            stringArray[2 * i]?.let {
                map[it] = stringArray[2 * i + 1]
            }
        }
        return map
    }

    @JvmStatic
    fun injectExtMap(inputMap: Map<String, String>) {
        // Replaces both the map and its binding, so any previously bound page loses its injected
        // fields. Keeps a copy, so later changes to inputMap are not seen.
        injectPageExtConfigMap = Pair(DEFAULT_PAGE_NAME, inputMap.toMutableMap())
    }

    /**
     * Claims the binding when it is blank, or keeps it when it already names this page, and
     * returns true in both cases. A different bound page returns false and nothing changes.
     */
    fun tryMarkPage(pageName: String): Boolean {
        return (injectPageExtConfigMap.first.isEmpty() || injectPageExtConfigMap.first == pageName)
            .also {
                if (it) {
                    injectPageExtConfigMap = Pair(pageName, injectPageExtConfigMap.second)
                }
            }
    }

    fun isMarkPage(pageName: String?): Boolean {
        return injectPageExtConfigMap.first == pageName
    }

    fun getPageExtMap(pageName: String?): Map<String, String> {
        return if (injectPageExtConfigMap.first == pageName) {
            // Returns the live map, not a copy, and putAllExt copies its entries into each hit.
            injectPageExtConfigMap.second
        } else {
            mapOf()
        }
    }

    fun getAndClearPageExtMap(): Map<String, String> {
        // The snapshot is taken before clearing. Clearing first would return an empty map, because
        // the live map is emptied in place.
        return injectPageExtConfigMap.second.toMap().also {
            injectPageExtConfigMap.second.clear()
        }
    }

    const val SPM_WEB = "smartdrive."
    const val ARG_KEY_ACTIVITY_ID = "activity_id"
    const val ARG_KEY_TYPE = "type"

    @JvmStatic
    fun createTraceSessionIdFromURL(appUri: Uri?) {
        if (appUri == null) return
        // Only a "sid" parameter updates the id. A URI without one leaves the current id
        // unchanged.
        appUri.queryParameterNames.forEach {
            if (it == "sid") {
                val sid = appUri.getQueryParameter(it).toString()
                globalTraceSessionId = sid
            }
        }
    }

    @JvmStatic
    fun getGlobalTraceSessionId(): String {
        // Generated lazily on the first read, then reused until a URL sets a new one.
        if (globalTraceSessionId.isEmpty()) {
            globalTraceSessionId = simpleTraceSessionIdFromTime()
        }
        return globalTraceSessionId
    }

    // 当前时间的 36 进制表示，后接 5 位随机字符
    fun simpleTraceSessionIdFromTime(): String {
        val chars = "0123456789abcdefghijklmnopqrstuvwxyz"
        var time = System.currentTimeMillis()
        var str = ""
        // Each remainder is a base-36 digit, least significant first, so it is prepended. For
        // example, 1000 gives 1000 % 36 = 28 ('s'), then 27 ('r'), which makes "rs".
        while (time>0) {
            val result = (time % 36).toInt()
            time /= 36
            str = chars[result].toString() + str
        }
        // The inclusive range 1..5 appends five characters drawn from the same 36-character
        // alphabet.
        val iRange = IntRange(1,5)
        for (j in iRange ) {
            str+=chars[(0..35).random()]
        }
        return str
    }

}
