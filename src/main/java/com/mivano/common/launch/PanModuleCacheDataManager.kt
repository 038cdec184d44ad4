/*
 * Keeps a process-wide registry of IPanModuleAssociated listeners and broadcasts app lifecycle
 * events to them. Listeners join through addCacheData, which PanModuleCacheData's constructor
 * calls, and leave through removeCacheData. Each broadcast method logs the current listener count
 * through TraceUtil. It then calls the matching hook on every listener, in registration order,
 * synchronously on the caller's thread.
 */
package com.mivano.common.launch

import android.content.Intent

import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.AppContext

import java.util.concurrent.CopyOnWriteArrayList

object PanModuleCacheDataManager {

    const val TAG = "[PanModuleCacheDataManager]"

    /**
     * 所有注册的实现了 `IPanModuleAssociated` 的对象
     */
    @JvmField
    val S_ACCOUNT_CACHE_DATA_LIST = CopyOnWriteArrayList<IPanModuleAssociated>()

    /**
     * 添加通知对象
     */
    fun addCacheData(moduleAssociated: IPanModuleAssociated) {
        // addIfAbsent compares with equals, so registering the same object twice leaves one entry,
        // and that listener is notified once per event.
        S_ACCOUNT_CACHE_DATA_LIST.addIfAbsent(moduleAssociated)
    }

    /**
     * 删除通知对象
     */
    fun removeCacheData(accountCacheData: IPanModuleAssociated) {
        // Removes the first equal entry. If the listener is not registered, the list is left
        // unchanged.
        S_ACCOUNT_CACHE_DATA_LIST.remove(accountCacheData)
    }

    fun onLaunch() {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onLaunch= ${list.size}")
        // CopyOnWriteArrayList iterates a snapshot taken when the loop starts. A listener added or
        // removed inside a callback therefore changes only later broadcasts, and no
        // ConcurrentModificationException is raised. An exception thrown by one listener ends the
        // loop and propagates to the caller.
        list.forEach {
            it.onLaunch()
        }
    }

    fun onLogin() {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onLogin= ${list.size}")
        list.forEach {
            it.onLogin()
        }
    }

    fun onLogout() {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onLogout= ${list.size}")
        list.forEach {
            it.onLogout()
        }
    }

    fun onClearAccount() {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onClearAccount= ${list.size}")
        list.forEach {
            it.onClearAccount()
        }
    }

    fun onSessionCreate() {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onSessionCreate= ${list.size}")
        list.forEach {
            it.onSessionCreate()
        }
    }

    fun onMainPageCreate() {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onMainPageCreate= ${list.size}")
        list.forEach {
            it.onMainPageCreate()
        }
    }

    fun onOrangeLoaded() {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onOrangeLoaded= ${list.size}")
        list.forEach {
            it.onOrangeLoaded()
        }
    }

    fun onEnterBackground(hasPendingBackgroundTask: Boolean) {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onEnterBackground= ${list.size}, hasPendingBackgroundTask = ${hasPendingBackgroundTask}")
        list.forEach {
            it.onEnterBackground(hasPendingBackgroundTask)
        }
    }

    fun onEnterForeground() {
        // Resolved once before the loop, so every listener gets the same Activity. It is null when
        // AppContext has no instance or no current active activity.
        val currentActiveActivity = AppContext.getInstance()?.currentActiveActivity
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onEnterForeground= ${list.size}")
        list.forEach {
            it.onEnterForeground(currentActiveActivity)
        }
    }

    fun onHomeContentLoaded() {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onHomeContentLoaded= ${list.size}")
        list.forEach {
            it.onHomeContentLoaded()
        }
    }

    fun onMainHandleIntent(intent: Intent?) {
        val list = S_ACCOUNT_CACHE_DATA_LIST
        TraceUtil.trace("$TAG onMainHandleIntent= ${list.size}")
        list.forEach {
            it.onMainHandleIntent()
        }
    }
}
