/*
 * Wraps the activity as a no-argument function that returns its default ViewModelProvider factory,
 * read again on each invocation.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MonthAlbumActivityViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
