package unnamed

import com.mivano.common.spm.SpmUtil

/**
 * Page tracking of the older screens, reported through SpmUtil: the track id is the page's
 * spm-cnt, so a page without one is not tracked.
 */
object AnalyticsTracker {

    @JvmStatic
    fun onPageStart(page: Any, pageName: String?, trackId: String?) {
        SpmUtil.trackPageEnter(page, pageName, trackId)
    }

    @JvmStatic
    fun onPageEnd(page: Any, pageName: String?, trackId: String?) {
        SpmUtil.trackPageLeave(page, pageName, trackId)
    }
}
