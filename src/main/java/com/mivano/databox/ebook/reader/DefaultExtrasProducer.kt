/*
 * Supplies ViewModel creation extras, using the caller's producer when one is given and the
 * activity's defaults otherwise.
 */
package com.mivano.databox.ebook.reader

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                            private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val r = extrasProducer?.invoke()
        // Falls back when no producer was passed or the producer returned null.
        if (r == null) {
            return activity.defaultViewModelCreationExtras
        }
        return r
    }
}
