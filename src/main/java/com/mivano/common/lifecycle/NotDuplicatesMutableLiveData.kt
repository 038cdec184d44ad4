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
        if (value == this.value) return
        super.postValue(value)
    }
}
