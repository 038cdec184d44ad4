/*
 * Returns the activity's ViewModelStore on each call, so view models obtained through it are
 * scoped to that activity.
 */
package com.mivano.databox.photos.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class AlbumPreviewViewModelStore(
    activity: ComponentActivity,
) : () -> ViewModelStore {
    @Suppress("CanBeParameter")
    private val activity = activity

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
