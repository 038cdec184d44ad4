/*
 * Stores an optional FinderScope in LiveData, seeded from the constructor; both checks read its
 * current value on each call.
 */
package com.mivano.databox.filepages.document.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FinderPatternViewModel(scope: FinderScope? = null) : ViewModel() {
    @JvmField
    val finderScope = MutableLiveData<FinderScope?>()

    init {
        finderScope.value = scope
    }

    /**
     * Null means no scope, while either FOLDER or FILE counts as true.
     */
    fun isFinder(): Boolean {
        return finderScope.value != null
    }

    fun isFolderFinder(): Boolean {
        return finderScope.value == FinderScope.FOLDER
    }

    enum class FinderScope {
        FOLDER, FILE
    }
}
