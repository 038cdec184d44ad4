/*
 * Holds the shared UI state of an album screen (view mode, select mode, select-all requests,
 * selected local and remote items, current folder and a select-all flag) as LiveData that views
 * observe. Subclasses supply isLocal(), which picks which stored view-mode setting AlbumSettings
 * reads and writes. The view-mode and select-mode setters skip writes when the value is unchanged,
 * so observers are notified only on real changes.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.util.AlbumSettings

abstract class AlbumInteractionViewModel : ViewModel() {

    /**
     * Sent as a command by selectAll and cancelSelectAll; LiveData keeps the last value, so a
     * newly attached observer receives the most recent action again.
     */
    enum class SelectAllAction {
        SELECT_ALL,
        CANCEL_SELECT_ALL
    }

    @JvmField
    val mViewModeLiveData = MutableLiveData<AlbumViewMode>()
    @JvmField
    val mIsInSelectModeLiveData = MutableLiveData<Boolean>(false)
    @JvmField
    val mSelectAllActionLiveData = MutableLiveData<SelectAllAction>()
    /**
     * The Boolean in the Pair is the isSelectAll flag passed to processMultiSelectData alongside
     * the list.
     */
    @JvmField
    val mSelectedItemsLiveData = MutableLiveData<Pair<List<AlbumItemInterface>, Boolean>>()
    /**
     * Starts as "ALL" until folderIdChanged posts another folder id.
     */
    @JvmField
    val mCurrentFolderId = MutableLiveData<String>("ALL");
    @JvmField
    val mIsSelectedAll = MutableLiveData<Boolean>(false);
    @JvmField
    val mSelectedRemoteItemsLiveData = MutableLiveData<Pair<List<String>, Boolean>>()
    abstract fun isLocal(): Boolean;

    fun isSelectAll(): LiveData<Boolean> {
        return mIsSelectedAll;
    }
    fun getViewModeLiveData(): LiveData<AlbumViewMode> {
        return mViewModeLiveData
    }

    // Falls back to the persisted view mode when none has been set yet
    fun getCurrentViewMode(): AlbumViewMode {
        return mViewModeLiveData.value ?: AlbumSettings.getAlbumViewMode(isLocal())
    }

    fun getInSelectModeLiveData(): LiveData<Boolean> {
        return mIsInSelectModeLiveData
    }

    fun isInSelectMode(): Boolean {
        return mIsInSelectModeLiveData.value ?: false
    }

    fun getSelectAllActionLiveData(): LiveData<SelectAllAction> {
        return mSelectAllActionLiveData
    }

    fun getSelectedItemsLiveData(): LiveData<Pair<List<AlbumItemInterface>, Boolean>> {
        return mSelectedItemsLiveData
    }

    fun getSelectedRemoteItemsLiveData(): LiveData<Pair<List<String>, Boolean>> {
        return mSelectedRemoteItemsLiveData
    }

    fun selectAll() {
        mSelectAllActionLiveData.value = SelectAllAction.SELECT_ALL
    }

    fun cancelSelectAll() {
        mSelectAllActionLiveData.value = SelectAllAction.CANCEL_SELECT_ALL
    }

    fun getFolderId(): LiveData<String> {
        return mCurrentFolderId;
    }

    fun initViewMode(viewMode: AlbumViewMode) {
        // Comparing first means that re-applying the same mode, for example on every screen
        // restore, does not re-trigger observers.
        if (mViewModeLiveData.value == viewMode) {
            return
        }
        mViewModeLiveData.value = viewMode
    }

    // Unlike initViewMode, also persists the chosen mode
    fun switchViewMode(viewMode: AlbumViewMode) {
        if (mViewModeLiveData.value == viewMode) {
            return
        }
        mViewModeLiveData.value = viewMode
        AlbumSettings.saveAlbumViewMode(isLocal(), viewMode)
    }

    fun setInSelectMode(inSelectMode: Boolean) {
        if (isInSelectMode() == inSelectMode) {
            return
        }
        mIsInSelectModeLiveData.value = inSelectMode
    }

    fun processMultiSelectData(selectedItems: List<AlbumItemInterface>, isSelectAll: Boolean) {
        mSelectedItemsLiveData.value = Pair(selectedItems, isSelectAll)
    }

    fun processRemoteAlbumSelectData(selectedItems: List<String>, isSelectAll: Boolean) {
        mSelectedRemoteItemsLiveData.value = Pair(selectedItems, isSelectAll)
    }

    /**
     * setIsSelectedAll and folderIdChanged use postValue, so they may be called off the main
     * thread; the value arrives later, and if several posts happen before dispatch, only the last
     * one reaches observers.
     */
    fun setIsSelectedAll(isSelectAll: Boolean) {
        mIsSelectedAll.postValue(isSelectAll)
    }

    fun folderIdChanged(folderId: String) {
        mCurrentFolderId.postValue(folderId);
    }

}
