/*
 * Holds an activity and, each time it is invoked, returns that activity's default
 * ViewModelProvider.Factory, so the lookup is deferred until called.
 */
package com.mivano.databox.photos.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class AlbumPreviewAlbumDetailsViewModelFactory(
    activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    @Suppress("CanBeParameter")
    private val activity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
