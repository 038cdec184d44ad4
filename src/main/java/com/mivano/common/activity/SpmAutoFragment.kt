package com.mivano.common.activity

/**
 * Fragment whose page enter and leave events are tracked by [SpmAutoTracker].
 */
abstract class SpmAutoFragment : SpmBaseFragment() {
    /**
     * Each call returns a new tracker, so mHasTrackPageEnter starts out false for every lifecycle
     * callback.
     */
    override fun getLifecycleObserverForSpm(): FragmentLifecycleObserver {
        return SpmAutoTracker(this)
    }
}
