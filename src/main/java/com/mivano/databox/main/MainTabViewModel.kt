package com.mivano.databox.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.common.frame.navigation.Feature
import com.mivano.common.frame.navigation.fixedFeatureList

class MainTabViewModel : ViewModel() {
    private val mutableSelectedTabFeatureLiveData = MutableLiveData<Feature>()
    /**
     * Read on first access; every later call returns that same list.
     */
    private val tabItemListDelegate = lazy {
        fixedFeatureList
    }

    fun getTabItemList(): List<Feature> = tabItemListDelegate.value

    fun getSelectedTabFeatureLiveData(): LiveData<Feature> = mutableSelectedTabFeatureLiveData

    fun updateSelectedTabFeature(feature: Feature) {
        mutableSelectedTabFeatureLiveData.value = feature
    }

    /**
     * Null until updateSelectedTabFeature is first called.
     */
    fun getSelectedTabFeature() = mutableSelectedTabFeatureLiveData.value
}
