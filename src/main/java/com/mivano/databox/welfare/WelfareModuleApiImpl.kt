/*
 * Implements the welfare module's navigation calls by starting the VIP task detail and VIP centre
 * activities.
 */
package com.mivano.databox.welfare

import android.content.Context
import android.content.Intent
import com.mivano.databox.exchanger.moduleinterface.WelfareModuleApi

class WelfareModuleApiImpl : WelfareModuleApi {
    override fun nav2VipTaskDetailActivity(activity: Context, vipTaskId: String?) {
        val intent = Intent(activity, VipTaskDetailActivity::class.java)
        // The id is passed exactly as given, null included, under this extra key.
        intent.putExtra("EXTRA_VIP_TASK_ID", vipTaskId)
        activity.startActivity(intent)
    }

    override fun nav2VipCentreActivity(context: Context?) {
        if (context == null) return
        val intent = Intent(context, VipCenterActivity::class.java)
        context.startActivity(intent)
    }
}
