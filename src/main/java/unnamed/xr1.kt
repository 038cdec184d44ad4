package unnamed

import com.mivano.common.util.AppInfoUtil

/**
 * The signed-in user, as the request models read it.
 */
class xr1 private constructor() {

    /**
     * The user's id.
     */
    fun u(): String = AppInfoUtil.getUserId()

    companion object {
        private val INSTANCE = xr1()

        @JvmStatic
        fun o(): xr1 = INSTANCE
    }
}
