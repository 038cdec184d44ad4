/*
 * Supplies ViewModel creation extras: the given producer's result when the producer exists and
 * returns non-null, otherwise the activity's default extras.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MonthAlbumActivityViewModelExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
