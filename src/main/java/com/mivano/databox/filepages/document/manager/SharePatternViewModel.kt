/*
 * Wraps a nullable share flag in LiveData, seeded at construction, to decide whether file creation
 * is allowed.
 */
package com.mivano.databox.filepages.document.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharePatternViewModel(isShare: Boolean? = false) : ViewModel() {
    @JvmField
    val isShareFileLiveData = MutableLiveData<Boolean?>()

    init {
        isShareFileLiveData.value = isShare
    }

    /**
     * Null or false both allow creation; only true blocks it.
     */
    fun canCreateFile(): Boolean {
        return isShareFileLiveData.value != true
    }
}
