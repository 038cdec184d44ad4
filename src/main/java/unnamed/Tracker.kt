package unnamed

import com.mivano.common.spm.SpmUtil

/**
 * Page and click tracking of the older fragments, reported through SpmUtil with the page's
 * spm id as its spm-cnt.
 */
object Tracker {

    @JvmStatic
    fun trackPageShow(page: Any, pageName: String?, spmId: String?) {
        SpmUtil.trackPageEnter(page, pageName, spmId)
    }

    @JvmStatic
    fun trackPageHide(page: Any, pageName: String?, spmId: String?) {
        SpmUtil.trackPageLeave(page, pageName, spmId)
    }

    @JvmStatic
    fun trackClick(spmId: String?, pageName: String?, ctlName: String?, properties: Map<String, String>?) {
        SpmUtil.click(spmId, pageName, ctlName, properties)
    }
}
