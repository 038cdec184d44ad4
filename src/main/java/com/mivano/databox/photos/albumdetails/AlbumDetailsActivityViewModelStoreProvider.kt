/*
 * Returns the host activity's ViewModelStore, so ViewModels are kept at activity scope; throws if
 * the fragment is detached.
 */
package com.mivano.databox.photos.albumdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AlbumDetailsActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
