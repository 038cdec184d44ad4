/*
 * Supplies the activity's ViewModelStore as a function object, so ViewModels land in that
 * activity's store.
 */
package com.mivano.databox.ebook.reader

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
