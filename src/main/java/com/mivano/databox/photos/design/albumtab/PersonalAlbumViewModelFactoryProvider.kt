/*
 * Lazily supplies the host activity's default view-model factory; calling it while the fragment is
 * not attached throws, because requireActivity is used.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PersonalAlbumViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
