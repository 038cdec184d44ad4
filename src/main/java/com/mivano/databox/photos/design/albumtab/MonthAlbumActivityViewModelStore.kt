/*
 * Wraps the activity as a no-argument function that returns its ViewModelStore, read anew on each
 * call.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MonthAlbumActivityViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
