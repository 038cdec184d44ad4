/*
 * Holds whether the shown folder is shared; a null or false flag, including the default, makes
 * isNotShared true.
 */
package com.mivano.databox.biz.document.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharePatternViewModel(isShare: Boolean? = false) : ViewModel() {

    private val share = MutableLiveData<Boolean?>()

    init {
        share.value = isShare
    }

    /**
     * 是否为未分享的目录
     */
    val isNotShared: Boolean
        get() = share.value != true
}
