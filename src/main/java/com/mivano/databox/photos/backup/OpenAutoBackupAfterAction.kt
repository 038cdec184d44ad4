/*
 * Zero-argument callback that first runs an optional action, skipped when null, and then calls
 * openAutoBackup on the activity.
 */
package com.mivano.databox.photos.backup

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OpenAutoBackupAfterAction(
    private val action: Function0<Unit>?,
    private val activity: BackupSettingActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action?.invoke()
        activity.openAutoBackup()
    }
}
