package unnamed

import android.content.Context

/**
 * Hears a tracked fragment's lifecycle. Every hook does nothing unless a tracker overrides it.
 */
interface SpmTracker {
    fun attach(context: Context) {}

    fun hiddenChanged(hidden: Boolean) {}

    fun pause() {}

    fun resume() {}

    fun userVisibleHintChanged(isVisibleToUser: Boolean) {}
}
