/*
 * Adapts a lambda to a lifecycle Observer, passing on each changed value.
 */
package com.mivano.databox.ebook.reader

import androidx.lifecycle.Observer

class ReaderObserverTwo<T>(private val observer: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        observer.invoke(value)
    }
}
