/*
 * Returns the host activity's ViewModelStore, so view models kept there live as long as the
 * activity rather than this fragment.
 */
package com.mivano.databox.photos.sharedalbum

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SharedAlbumDetailsFragmentAlbumDataViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
