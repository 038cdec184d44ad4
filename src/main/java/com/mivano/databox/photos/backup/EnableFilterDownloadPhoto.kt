/*
 * Stateless zero-argument callback that writes true to the filter-download-photo setting whenever
 * it is invoked.
 */
package com.mivano.databox.photos.backup

import com.mivano.pantransfer.util.BackUpSetting
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object EnableFilterDownloadPhoto : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = BackUpSetting.setFilterDownloadPhoto(true)
}
