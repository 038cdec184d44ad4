/*
 * Holds the home action bar's state as LiveData for observers: title, center-title visibility,
 * root flag, right item ids, backgrounds and bar hiding. Each setter posts its value, so it can be
 * called off the main thread, and observers receive it on the main thread.
 */
package com.mivano.databox.uikit.actionbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeActionBarViewModel : ViewModel() {

    companion object {
        const val TAG = "HomeActionBar"
    }

    /**
     * Null means the value is not set yet. This field has no setter here.
     */
    val centerTitleVisibleLiveData = MutableLiveData<Boolean?>(null)
    val titleLiveData = MutableLiveData<String?>(null)
    val isRootLiveData = MutableLiveData<Boolean?>(null)
    val rightItemsLiveData = MutableLiveData<List<Int>>(emptyList())
    val backgroundLiveData = MutableLiveData<Int?>(null)
    val backgroundContainerLiveData = MutableLiveData<Int?>(null)
    val isHideBarLiveData = MutableLiveData(false)

    fun setTitle(title: String?) {
        titleLiveData.postValue(title)
    }

    fun setIsRoot(isRoot: Boolean) {
        isRootLiveData.postValue(isRoot)
    }

    /**
     * postValue keeps only the latest pending value, so quick successive calls may skip
     * intermediate lists.
     */
    fun setRightItems(items: List<Int>) {
        rightItemsLiveData.postValue(items)
    }

    fun setBackground(backGround: Int) {
        backgroundLiveData.postValue(backGround)
    }

    fun setBackgroundContainer(backGroundContainer: Int) {
        backgroundContainerLiveData.postValue(backGroundContainer)
    }

    fun setIsHideBar(isHide: Boolean) {
        isHideBarLiveData.postValue(isHide)
    }
}
