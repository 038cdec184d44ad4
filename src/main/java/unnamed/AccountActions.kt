package unnamed

import com.mivano.common.constants.IntentConstants

/**
 * Local broadcast actions about the signed-in account that the older screens listen for.
 */
object AccountActions {
    /**
     * The app's own logout broadcast.
     */
    @JvmField
    val ACTION_LOGOUT: String = IntentConstants.ACTION_LOGOUT

    const val ACTION_SESSION_INVALID = "com.mivano.databox.ACTION_SESSION_INVALID"
}
