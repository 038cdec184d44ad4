/*
 * Holds memoriesUpdated, a Boolean LiveData that is created on first access and starts empty.
 */
package com.mivano.databox.biz.album.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DiscoveryDataViewModel : ViewModel() {

    val memoriesUpdated: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
}
