/*
 * Answers tiny-app queries for other modules: it checks app ids against fixed values and spots
 * tiny-app QR links. With scan text switched off, opening scan text only shows a hint toast.
 */
package com.mivano.databox.pha

import android.content.Context
import android.net.Uri
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.library.widgets.CustomToast

class PhaModuleApiImpl : PhaModuleApi {

    override fun checkTinyAppEnable(appId: String?): Boolean {
        // && binds tighter than ||, so the third id passes only if enableScanText() is true, which
        // it never is here.
        return appId == "YOUR_TINY_APP_ID_1" ||
                appId == "YOUR_TINY_APP_ID_2" ||
                appId == "YOUR_TINY_APP_ID_3" && enableScanText()
    }

    override fun openScanText(context: Context?, driveId: String?, fileId: String?) {
        CustomToast.showToast(R.string.pha_tiny_hint_text)
    }

    override fun isTinyAppQrCodeUri(url: String): Boolean {
        val uri = Uri.parse(url)
        // The host is compared exactly, while the startapp path is matched anywhere in the raw
        // string.
        return uri.host == "qr.alipay.com" || url.contains("smartdrive://platformapi/startapp")
    }

    override fun enableScanText(): Boolean {
        return false
    }
}
