/*
 * Supplies the host activity's default ViewModel factory so ViewModels are shared at activity
 * scope; requireActivity throws if the fragment is detached.
 */
package com.mivano.databox.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class HomeFragmentActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
