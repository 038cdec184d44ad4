/*
 * Supplies the host activity's ViewModelStore, so view models kept in it outlive this fragment and
 * can be shared with the activity.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PersonalAlbumViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
