/*
 * Keeps a replaceable tracker that starts as SpmDefaultTracker, which overrides no member of
 * SpmTracker. enableAutoTracking swaps in a FragmentSpmTracker. Page show and hide go to Tracker
 * only when getPageName is not null.
 */
package com.mivano.databox.biz

import unnamed.FragmentSpmTracker
import unnamed.SpmTracker
import unnamed.Tracker

/**
 * 可跟踪埋点的Fragment，除了扩展Fragment，它需要: [spmTracker]、提供[getPageName]、[getPageProperties]，，
 * 默认情况下不会自动记录[onPageShow]与[onPageHide]，其它特性与[SpmAutoFragment]一致。需要自动记录时通过手动[enableAutoTracking]开启。
 */
abstract class SpmManualFragment: SpmBaseFragment() {
    private var spmTracker: SpmTracker = SpmDefaultTracker()

    override fun getSpmTracker(): SpmTracker {
        return spmTracker
    }

    open fun onPageShow() {
        if (getPageName() != null) {
            Tracker.trackPageShow(this, getPageName(), getSpmId())
        }
    }

    open fun onPageHide() {
        if (getPageName() != null) {
            Tracker.trackPageHide(this, getPageName(), getSpmId())
        }
    }

    /**
     * Only lifecycle calls made after the swap reach the new tracker. Earlier calls went to the
     * default one.
     */
    fun enableAutoTracking() {
        spmTracker = FragmentSpmTracker(this)
    }

    class SpmDefaultTracker: SpmTracker

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
