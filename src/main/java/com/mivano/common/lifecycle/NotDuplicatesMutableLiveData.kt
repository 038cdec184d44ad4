package com.mivano.common.lifecycle

import androidx.lifecycle.MutableLiveData

class NotDuplicatesMutableLiveData<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        // A value equal to the current one, including null before any set, is dropped, so
        // observers are not notified.
        if (value == this.value) return
        super.setValue(value)
    }

    override fun postValue(value: T?) {
        // Not compared here: a post still pending is not yet the current value. The main thread
        // applies the last one posted through setValue, which drops it if equal.
        super.postValue(value)
    }
}
