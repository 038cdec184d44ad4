/*
 * Returns the host activity's default ViewModel factory when invoked; requireActivity throws if
 * the fragment is not attached at that moment.
 */
package com.mivano.databox.photos.sharedalbum

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SharedAlbumDetailsFragmentAlbumDataViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
