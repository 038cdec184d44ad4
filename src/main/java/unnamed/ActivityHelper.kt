package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo

object ActivityHelper {

    /**
     * Locks the activity to portrait unless it already is.
     */
    @JvmStatic
    fun fixPortrait(activity: Activity) {
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
