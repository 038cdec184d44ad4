/*
 * Stateless zero-argument callback that writes false to the low-power backup setting on every
 * invocation.
 */
package com.mivano.databox.photos.backup

import com.mivano.pantransfer.util.BackUpSetting
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object DisableLowPowerBackup : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = BackUpSetting.setLowPowerBackup(false)
}
