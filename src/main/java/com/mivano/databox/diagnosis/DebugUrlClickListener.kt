/*
 * On click, opens the address typed into the activity's debug field.
 */
package com.mivano.databox.diagnosis

import android.view.View
import unnamed.Navigator
import unnamed.ToastUtil

class DebugUrlClickListener(private val activity: UploadTraceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = activity.binding.etDebugUrl.text.toString()
        // An empty field gets only a toast, so openUrl is reached only with non-empty text.
        if (url.isEmpty()) {
            ToastUtil.show("请输入调试的目标地址")
            return
        }
        Navigator.openUrl(activity, url)
    }
}
