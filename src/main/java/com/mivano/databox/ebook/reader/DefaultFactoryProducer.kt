/*
 * Supplies the activity's default ViewModel factory as a function object, read again on every
 * invoke.
 */
package com.mivano.databox.ebook.reader

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
