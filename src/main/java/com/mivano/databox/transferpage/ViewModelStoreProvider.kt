/*
 * Returns the wrapped activity's ViewModelStore on each call, so view models stay scoped to that
 * activity.
 */
package com.mivano.databox.transferpage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val thisViewModels: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
