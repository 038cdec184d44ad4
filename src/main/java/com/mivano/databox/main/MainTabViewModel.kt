/*
 * Holds the bottom-tab state for the main screen. It exposes a fixed list of tab features and the
 * currently selected one, which observers can watch through LiveData.
 */
package com.mivano.databox.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.common.frame.navigation.Feature
import com.mivano.common.frame.navigation.getFixedFeatureList

class MainTabViewModel : ViewModel() {
    private val mutableSelectedTabFeatureLiveData = MutableLiveData<Feature>()
    /**
     * The feature list is computed on the first read of tabItemList. It is then reused for the
     * lifetime of this ViewModel.
     */
    private val tabItemListDelegate = lazy {
        getFixedFeatureList()
    }

    val tabItemList: List<Feature>
        get() = tabItemListDelegate.value

    val selectedTabFeatureLiveData: LiveData<Feature>
        get() = mutableSelectedTabFeatureLiveData

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun updateSelectedTabFeature(feature: Feature) {
        mutableSelectedTabFeatureLiveData.value = feature
    }

    /**
     * Returns null until updateSelectedTabFeature has been called once.
     */
    val selectedTabFeature: Feature?
        get() = mutableSelectedTabFeatureLiveData.value
}
