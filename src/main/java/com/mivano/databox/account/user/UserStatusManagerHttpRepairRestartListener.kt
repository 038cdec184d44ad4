/*
 * Dialog button handler that runs HttpDnsManager.networkRepair and restarts the app through
 * restart(context). It then resumes the waiting coroutine with null and dismisses the dialog, so
 * the suspended caller ends its wait with no user.
 */
package com.mivano.databox.account.user

import android.app.Activity
import android.content.DialogInterface
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.dns.HttpDnsManager
import com.mivano.common.util.restart
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UserStatusManagerHttpRepairRestartListener(private val  context: Activity,private val continuation: CancellableContinuation<User?>):DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        //重启
        HttpDnsManager.networkRepair()
        TraceUtil.trace("UserStatusManager, ", "launch_yunpan_app httpRepair restart")
        restart(context)
        continuation.resume(null)
        di.dismiss()
    }
}
