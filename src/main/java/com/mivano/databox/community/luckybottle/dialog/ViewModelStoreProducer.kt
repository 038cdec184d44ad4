/*
 * Yields the ViewModelStore of whatever the producer returns, cast to ViewModelStoreOwner on every
 * call.
 */
package com.mivano.databox.community.luckybottle.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
