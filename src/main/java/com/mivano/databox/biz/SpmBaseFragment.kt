/*
 * Forwards fragment lifecycle and visibility changes to the SpmTracker returned by getSpmTracker.
 * It sends click events through Tracker with the page's spm id and name. Subclasses choose the
 * tracker and supply the page name and spm id.
 */
package com.mivano.databox.biz

import android.content.Context

import unnamed.SpmTracker
import unnamed.Tracker

/**
 * 可跟踪埋点的Fragment，除了扩展Fragment，它需要: [getSpmTracker]、提供[getPageName]、[getSpmId]、[getPageProperties]
 */
abstract class SpmBaseFragment: BaseFragment(){
    /**
     * 用于配置自动跟踪状态
     */
    abstract fun getSpmTracker(): SpmTracker

    /**
     * 返回该页面的对应名称
     */
    abstract fun getPageName(): String?

    /**
     * 返回该页面的对应spmId
     */
    abstract fun getSpmId(): String?

    /**
     * 返回要跟踪的属性
     */
    open fun getPageProperties(): Map<String, String>? {
        return null
    }

    /**
     * Sends an empty property map, not the result of getPageProperties.
     */
    fun trackClick(ctlName: String?) {
        Tracker.trackClick(getSpmId(), getPageName(), ctlName, emptyMap())
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        getSpmTracker().attach(context)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getSpmTracker().hiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        getSpmTracker().pause()
    }

    override fun onResume() {
        super.onResume()
        getSpmTracker().resume()
    }


    /**
     * The tracker is told before super stores the new hint, so it runs while the old hint is still
     * in place.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        getSpmTracker().userVisibleHintChanged(isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
