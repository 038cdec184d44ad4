/*
 * Holds nullable callback hooks for logout, login success and account changes; each stays null
 * until some other code assigns it.
 */
package com.mivano.databox.account

import android.app.Activity
import com.mivano.databox.account.user.User

object AccountModuleDelegate {

    /**
     * 登出时执行的回调
     */
    var appLogout: ((Activity?) -> Unit)? = null

    /**
     * 登录成功后的回调
     */
    var loginSuccessAction: ((Boolean) -> Unit)? = null

    var accountChangedFlutterEvent: ((Boolean, User) -> Unit)? = null
}
