/*
 * Returns the wrapped activity's default ViewModelProvider.Factory on each call, supplying it as a
 * plain function.
 */
package com.mivano.databox.transferpage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val thisViewModels: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
