/*
 * Produces CreationExtras for view-model creation, preferring a caller-supplied producer and
 * otherwise using the activity's default extras.
 */
package com.mivano.databox.photos.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class AlbumPreviewCreationExtras(
    extrasProducer: (() -> CreationExtras)?,
    activity: ComponentActivity,
) : () -> CreationExtras {
    @Suppress("CanBeParameter")
    private val extrasProducer = extrasProducer

    @Suppress("CanBeParameter")
    private val activity = activity

    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer was passed, since a supplied producer's
        // non-null result is always used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
