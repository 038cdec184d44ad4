/*
 * A stateless singleton that can be passed wherever a (DialogMessageSettings) -> Unit lambda is
 * expected.
 */
package com.mivano.databox.photos.design.albumtab

import com.afollestad.materialdialogs.message.DialogMessageSettings

/**
 * 删除AI相册照片提示弹窗的文字行距设置
 */
object DeleteAiPhotosMessageSettings : (DialogMessageSettings) -> Unit {
    override fun invoke(settings: DialogMessageSettings) {
        settings.lineSpacing(1.2f)
    }
}
