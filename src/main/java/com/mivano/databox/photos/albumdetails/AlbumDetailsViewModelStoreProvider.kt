/*
 * Calls the producer and casts its result to ViewModelStoreOwner to get its store; a non-owner
 * result throws ClassCastException.
 */
package com.mivano.databox.photos.albumdetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AlbumDetailsViewModelStoreProvider(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
