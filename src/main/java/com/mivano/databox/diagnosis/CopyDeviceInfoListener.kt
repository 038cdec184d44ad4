/*
 * Copies the text given at construction to the clipboard through the activity when the view is
 * clicked, after showing a toast.
 */
package com.mivano.databox.diagnosis

import android.view.View
import unnamed.DensityUtil
import unnamed.ToastUtil

class CopyDeviceInfoListener(val text: String, val activity: UploadTraceActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        ToastUtil.show("复制成功")
        DensityUtil.copyToClipboard(activity, text)
    }
}
