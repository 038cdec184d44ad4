/*
 * Base view model that holds a loading flag and copies each change of it into observable LiveData
 * for the UI.
 */
package com.mivano.databox.photos.fileimages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class FileDriveImagesBasicViewModel : ViewModel() {

    private val loadingLiveData = MutableLiveData(false)
    val isLoadingLiveData: LiveData<Boolean> = loadingLiveData
    var isLoading: Boolean = false
        set(value) {
            field = value
            // postValue lets the flag be set from any thread, and observers may see only the
            // latest of several quick changes.
            loadingLiveData.postValue(value)
        }

    open fun shouldFetchDataForTheFirstTime(): Boolean {
        return true
    }

}
