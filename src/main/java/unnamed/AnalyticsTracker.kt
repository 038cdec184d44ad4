package unnamed

import com.mivano.common.spm.SpmUtil

/**
 * Page and click tracking of the older screens, reported through SpmUtil: the track id is the
 * page's spm-cnt, so a page without one is not tracked.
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

    /** A click on a control, with no page of its own: the page in front owns it. */
    @JvmStatic
    fun trackEvent(ctrlName: String?) {
        SpmUtil.click(ctrlName)
    }

    @JvmStatic
    fun trackPageEvent(trackId: String?, pageName: String?, ctrlName: String?) {
        SpmUtil.click(trackId, pageName, ctrlName)
    }

    @JvmStatic
    @JvmOverloads
    fun track(trackId: String?, pageName: String?, ctrlName: String?, params: Map<String, String?>? = null) {
        SpmUtil.click(trackId, pageName, ctrlName, params)
    }

    /** Parameters from alternating keys and values: key1, value1, key2, value2, … */
    @JvmStatic
    fun buildParams(vararg keysAndValues: String?): Map<String, String?> {
        val params = LinkedHashMap<String, String?>()
        for (i in 0 until keysAndValues.size - 1 step 2) {
            keysAndValues[i]?.let { params[it] = keysAndValues[i + 1] }
        }
        return params
    }
}
