/*
 * Applies 1.2 line spacing to dialog message settings, the same value
 * CellularUploadTipsLineSpacing uses.
 */
package com.mivano.databox.photos.albumdetails

import com.afollestad.materialdialogs.message.DialogMessageSettings

/*
 * @description 点击菜单时弹窗消息的行间距
 */
object ClickMenuLineSpacing : (DialogMessageSettings) -> Unit {
    override fun invoke(message: DialogMessageSettings) {
        message.lineSpacing(1.2f)
    }
}
