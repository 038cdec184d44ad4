package com.mivano.common.activity

/**
 * Fragment whose page enter and leave events are tracked by [SpmAutoTracker].
 */
abstract class SpmAutoFragment : SpmBaseFragment() {
    private val spmAutoTracker by lazy { SpmAutoTracker(this) }

    /**
     * Each call returns the same tracker, so mHasTrackPageEnter is kept across lifecycle
     * callbacks.
     */
    override fun getLifecycleObserverForSpm(): FragmentLifecycleObserver {
        return spmAutoTracker
    }
}
