package unnamed

import com.mivano.common.util.AppInfoUtil

/**
 * The signed-in user, as the request models read it.
 */
class SignedInUser private constructor() {

    /**
     * The user's id.
     */
    fun getUserId(): String = AppInfoUtil.getUserId()

    companion object {
        private val INSTANCE = SignedInUser()

        @JvmStatic
        fun getInstance(): SignedInUser = INSTANCE
    }
}
