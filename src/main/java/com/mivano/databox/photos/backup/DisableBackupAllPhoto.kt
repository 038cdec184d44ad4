/*
 * Stateless zero-argument callback that writes false to the backup-all-photo setting each time it
 * is invoked.
 */
package com.mivano.databox.photos.backup

import com.mivano.pantransfer.util.BackUpSetting
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object DisableBackupAllPhoto : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = BackUpSetting.setBackupAllPhoto(false)
}
