/*
 * Sets 1.2 line spacing on a dialog message when passed as a message-settings lambda.
 */
package com.mivano.databox.photos.albumdetails

import com.afollestad.materialdialogs.message.DialogMessageSettings

/*
 * @description 蜂窝网络上传提示的行间距
 */
object CellularUploadTipsLineSpacing : (DialogMessageSettings) -> Unit {
    override fun invoke(messageExt: DialogMessageSettings) {
        messageExt.lineSpacing(1.2f)
    }
}
