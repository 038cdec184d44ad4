/*
 * Holds UI interaction state for album screens as LiveData: grid span count, view mode, select
 * mode, select-all requests and the current selection. setViewMode, updateViewMode and
 * setInSelectMode skip unchanged values. selectAll, cancelSelectAll and setSelection post on every
 * call, so repeated requests still reach observers. decreaseSpanCount and increaseSpanCount act as
 * one zoom control: in NORMAL mode they move the span count between 1 and 3, and otherwise they
 * step the view mode by its numeric value, stopping at DAY and YEAR.
 */
package com.mivano.databox.biz.album.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.biz.album.AlbumViewMode
import unnamed.AlbumItem
import unnamed.UserSettings

open class AlbumInteractionViewModel : ViewModel() {
    enum class SelectAllAction {
        SELECT_ALL, CANCEL_SELECT_ALL
    }

    /**
     * Starts at 3, which is also the upper limit used by increaseSpanCount.
     */
    private val spanCountLiveData = MutableLiveData<Int>(3)
    /**
     * Starts with no value, so viewMode falls back to the saved UserSettings mode until a setter
     * runs.
     */
    private val viewModeLiveData = MutableLiveData<AlbumViewMode>()
    private val inSelectModeLiveData = MutableLiveData<Boolean>(false)
    private val selectAllActionLiveData = MutableLiveData<SelectAllAction>()

    private val selectionLiveData = MutableLiveData<Pair<List<AlbumItem>, Boolean>>()

    val inSelectModeData: LiveData<Boolean>
        get() {
            return inSelectModeLiveData
        }

    val spanCountData: LiveData<Int>
        get() {
            return spanCountLiveData
        }

    val selectAllActionData: LiveData<SelectAllAction>
        get() {
            return selectAllActionLiveData
        }

    val selectionData: LiveData<Pair<List<AlbumItem>, Boolean>>
        get() {
            return selectionLiveData
        }

    val viewModeData: LiveData<AlbumViewMode>
        get() {
            return viewModeLiveData
        }

    val viewMode: AlbumViewMode
        get() {
            return viewModeLiveData.value ?: UserSettings.getAlbumViewMode()
        }

    val isInSelectMode: Boolean
        get() {
            return inSelectModeLiveData.value ?: false
        }

    /**
     * Unlike updateViewMode, this does not save the mode to UserSettings.
     */
    fun setViewMode(viewMode: AlbumViewMode) {
        if (viewModeLiveData.value == viewMode) return
        viewModeLiveData.value = viewMode
    }


    fun cancelSelectAll() {
        selectAllActionLiveData.value = SelectAllAction.CANCEL_SELECT_ALL
    }

    fun selectAll() {
        selectAllActionLiveData.value = SelectAllAction.SELECT_ALL
    }

    fun setInSelectMode(inSelectMode: Boolean) {
        if (isInSelectMode == inSelectMode) return
        inSelectModeLiveData.value = inSelectMode
    }

    fun setSelection(selectedItems: List<AlbumItem>, isSelectAll: Boolean) {
        selectionLiveData.value = Pair(selectedItems, isSelectAll)
    }

    fun updateViewMode(viewMode: AlbumViewMode) {
        if (viewModeLiveData.value == viewMode) return
        viewModeLiveData.value = viewMode
        UserSettings.setAlbumViewMode(viewMode)
    }

    /**
     * In NORMAL mode, for example, 3 becomes 2, and at 1 nothing changes. In other modes it reads
     * viewModeLiveData directly. If that was never set, it returns without change even though
     * viewMode reports a saved mode.
     */
    fun decreaseSpanCount() {
        if (viewMode == AlbumViewMode.NORMAL) {
            val curSpanCount = spanCountLiveData.value ?: return
            if (curSpanCount == 1) return
            spanCountLiveData.value = curSpanCount - 1
        } else {
            val curMode = viewModeLiveData.value ?: return
            if (curMode == AlbumViewMode.DAY) return
            viewModeLiveData.value = AlbumViewMode.fromValue(curMode.value - 1)
        }
    }

    /**
     * Mirrors decreaseSpanCount: in NORMAL mode 2 becomes 3, and 3 stays. Otherwise it steps the
     * mode value up until YEAR.
     */
    fun increaseSpanCount() {
        if (viewMode == AlbumViewMode.NORMAL) {
            val curSpanCount = spanCountLiveData.value ?: return
            if (curSpanCount == 3) return
            spanCountLiveData.value = curSpanCount + 1
        } else {
            val curMode = viewModeLiveData.value ?: return
            if (curMode == AlbumViewMode.YEAR) return
            viewModeLiveData.value = AlbumViewMode.fromValue(curMode.value + 1)
        }
    }
}
