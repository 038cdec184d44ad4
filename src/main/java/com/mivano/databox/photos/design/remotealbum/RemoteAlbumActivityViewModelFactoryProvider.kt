/*
 * Hands a fragment its activity's default ViewModel factory on each call, so view models it builds
 * are scoped to the activity.
 */
package com.mivano.databox.photos.design.remotealbum

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class RemoteAlbumActivityViewModelFactoryProvider(
    private val fragment: Fragment
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
