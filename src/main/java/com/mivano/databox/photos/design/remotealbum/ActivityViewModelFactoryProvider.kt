/*
 * When invoked, returns the default ViewModel factory of the fragment's host activity;
 * requireActivity throws if the fragment is not attached.
 */
package com.mivano.databox.photos.design.remotealbum

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory
{

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
