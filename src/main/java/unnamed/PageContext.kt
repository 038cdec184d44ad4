package unnamed

import android.content.Context

/**
 * A page of the older screens (activities and bottom sheets) that hands out its Context.
 */
interface PageContext {
    fun getContext(): Context?
}
