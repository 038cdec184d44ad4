/*
 * Supplies the host activity's default ViewModel factory on each call; calling before the fragment
 * is attached throws from requireActivity.
 */
package com.mivano.databox.photos.albumdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class AlbumDetailsActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
