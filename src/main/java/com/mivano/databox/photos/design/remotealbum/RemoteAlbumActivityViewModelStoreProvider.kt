/*
 * Returns the hosting activity's ViewModelStore so a fragment can share activity-scoped view
 * models.
 */
package com.mivano.databox.photos.design.remotealbum

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class RemoteAlbumActivityViewModelStoreProvider(
    private val fragment: Fragment
): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Only valid while the fragment is attached; otherwise requireActivity throws.
        return fragment.requireActivity().viewModelStore
    }
}
