/*
 * Records whether a finder is limited to folders, to files, or to neither; the scope is only set
 * at construction, and hasScope and isFolderScope just read it.
 */
package com.mivano.databox.biz.document.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FinderPatternViewModel(scope: FinderScope? = null) : ViewModel() {

    private val scope: MutableLiveData<FinderScope?> = MutableLiveData()

    val hasScope: Boolean
        get() = scope.value != null

    val isFolderScope: Boolean
        get() = scope.value == FinderScope.FOLDER

    init {
        this.scope.value = scope
    }

    enum class FinderScope {
        FOLDER, FILE
    }
}
