/*
 * Shows a toast on click and then copies the version text given at construction to the clipboard
 * through the activity.
 */
package com.mivano.databox.diagnosis

import android.view.View
import unnamed.DensityUtil
import unnamed.ToastUtil

class CopyVersionInfoListener(val text: String, val activity: UploadTraceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtil.show("复制成功")
        DensityUtil.copyToClipboard(activity, text)
    }
}
