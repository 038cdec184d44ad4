/*
 * Base for per-user auth settings. Subclasses share one private preferences file, and each key is
 * prefixed with the current user id.
 */
package com.mivano.databox.account.auth

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.library.AppContext

abstract class UserAuthBaseManager {
    private companion object {
        const val PREFERENCES_NAME = "yunpan_user_auth.sp"
    }

    /**
     * For user id u and key k this gives "u_k". The id is read on every call, so switching user
     * switches keys.
     */
    protected fun getUserKey(key: String): String = StringUtils.getAppendString(AppInfoUtil.getUserId(), "_", key)

    protected val prefs: SharedPreferences
        get() = AppContext.get().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
