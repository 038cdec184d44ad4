/*
 * Returns the host activity's ViewModelStore, so view models stored there outlive this fragment.
 */
package com.mivano.databox.photos.sharedalbum

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SharedAlbumDetailsFragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
