/*
 * When invoked, returns the host activity's ViewModelStore for the fragment, and throws through
 * requireActivity if the fragment is detached.
 */
package com.mivano.databox.photos.design.remotealbum

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
