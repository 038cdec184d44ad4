package unnamed

import android.view.View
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

    /** A click on a page's control, with parameters: the same report as [track]. */
    @JvmStatic
    fun trackClick(trackId: String?, pageName: String?, ctrlName: String?, params: Map<String, String?>?) {
        track(trackId, pageName, ctrlName, params)
    }

    /** Reports the view's exposure automatically, tagged with the page and event. */
    @JvmStatic
    fun trackExposure(view: View, pageName: String, event: String) {
        SpmUtil.setAutoExposureView(view, pageName, event)
    }

    /** Parameters from alternating keys and values: key1, value1, key2, value2, … */
    @JvmStatic
    fun buildParams(vararg keysAndValues: String?): Map<String, String?> = SpmUtil.argsToMap(*keysAndValues)

    /** Reports the view's exposure automatically, tagged with the page, event and view id. */
    @JvmStatic
    fun trackExposureWithParams(view: View, pageName: String, event: String, viewId: String?, params: Map<String, String?>) {
        SpmUtil.setAutoExposureView(view, pageName, event, viewId, params)
    }
}
