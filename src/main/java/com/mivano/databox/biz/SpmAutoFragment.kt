/*
 * Tracking fragment whose getSpmTracker builds a new FragmentSpmTracker on every call, so each
 * lifecycle hook gets its own tracker instance.
 */
package com.mivano.databox.biz

import unnamed.FragmentSpmTracker
import unnamed.SpmTracker

/**
 * 可跟踪埋点的Fragment，使用[FragmentSpmTracker]跟踪
 */
abstract class SpmAutoFragment : SpmBaseFragment() {

    override fun getSpmTracker(): SpmTracker {
        return FragmentSpmTracker(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
