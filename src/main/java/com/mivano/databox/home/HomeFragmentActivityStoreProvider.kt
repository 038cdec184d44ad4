/*
 * Returns the host activity's ViewModelStore so ViewModels outlive this fragment; requireActivity
 * throws when no activity is attached.
 */
package com.mivano.databox.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class HomeFragmentActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
