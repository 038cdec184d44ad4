/*
 * Singleton zero-argument callback with the same effect as EnableBackupAllPhoto: the
 * backup-all-photo setting becomes true.
 */
package com.mivano.databox.photos.backup

import com.mivano.pantransfer.util.BackUpSetting
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object EnableBackupAllPhotoFromSecond : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = BackUpSetting.setBackupAllPhoto(true)
}
