/*
 * Stateless zero-argument callback that writes true to the backup-all-photo setting each time it
 * runs.
 */
package com.mivano.databox.photos.backup

import com.mivano.pantransfer.util.BackUpSetting
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object EnableBackupAllPhoto : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = BackUpSetting.setBackupAllPhoto(true)
}
