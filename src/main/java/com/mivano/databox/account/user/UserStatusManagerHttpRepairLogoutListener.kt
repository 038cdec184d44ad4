/*
 * Dialog button handler that logs the user out, resumes the waiting coroutine with null so the
 * suspended caller gets no user, and then dismisses the dialog.
 */
package com.mivano.databox.account.user

import android.app.Activity
import android.content.DialogInterface
import com.mivano.common.log.TraceUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UserStatusManagerHttpRepairLogoutListener(private val  context: Activity,private val continuation: CancellableContinuation<User?>) :DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {

        //登出
        TraceUtil.trace("UserStatusManager, ", "launch_yunpan_app httpRepair logout")
        UserStatusManager.logout(context)
        continuation.resume(null)
        di.dismiss()
    }
}
