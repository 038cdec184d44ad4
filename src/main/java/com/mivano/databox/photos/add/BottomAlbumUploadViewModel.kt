/*
 * Holds the state for a bottom-sheet album picker: the current folder and its name, the folder
 * list, and two prepared grid lists (all items and local-only items), one of which is published as
 * currentAlbumData. A load callback is registered with AlbumDataSourceManager at creation and
 * removed in onCleared. fetchData asks the manager to init the current folder; onFoldersInit then
 * refreshes folderList, and onDataUpdate loads, sorts and groups the items by day off the main
 * thread. formatCreateDate supplies the group titles, and onSelectedChange toggles selection under
 * an optional cap.
 */
package com.mivano.databox.photos.add

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.performance.CalendarProxy
import com.mivano.databox.photos.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.ai_features.faces.objects.BottomAlbumFilterHeaderObject
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.photos.data.local.MediaFolder
import com.mivano.databox.photos.recyclerview.AlbumImageItemViewHolder
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumHeaderObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.util.AlbumUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import java.util.Collections

/**
 * 根据时间戳格式化成 今天、昨天或日期的格式
 *
 * @return 格式化后的时间
 */
fun Long.formatCreateDate(): String {
    val createTimeCal = CalendarProxy.getCalendar().apply { timeInMillis = this@formatCreateDate }
    val createYear = createTimeCal.get(Calendar.YEAR)
    val createDay = createTimeCal.get(Calendar.DAY_OF_YEAR)

    val nowTime = System.currentTimeMillis()
    val nowCal = CalendarProxy.getCalendar().apply { timeInMillis = nowTime }
    val nowYear = nowCal.get(Calendar.YEAR)
    val nowDay = nowCal.get(Calendar.DAY_OF_YEAR)


    // The checks run in order, so the same calendar day always wins "today". "Yesterday" is a
    // rolling 24-hour window rather than the previous calendar day. For example, with now at
    // 10:00, an item from 11:00 the day before is 23 hours old and gets "yesterday", but one from
    // 09:00 the day before is 25 hours old and falls through to a date. A later-day future
    // timestamp fails nowTime > this.
    return if (nowYear == createYear && createDay == nowDay) {
        ContextUtils.getString(R.string.album_view_type_title_today)
    } else if (nowTime > this && nowTime - this <= 24 * 60 * 60 * 1000) {
        ContextUtils.getString(R.string.album_view_type_title_yesterday)
    } else if (nowYear == createYear) {
        // The pattern comes from a string resource and is applied in the default locale;
        // DateFormat.format accepts the Long as epoch milliseconds.
        SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_day_same_year),
            Locale.getDefault()
        ).format(this)
    } else {
        SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_day_not_same_year),
            Locale.getDefault()
        ).format(this)
    }
}

class BottomAlbumUploadViewModel : ViewModel() {

    /**
     * Becomes true after the first non-empty load in onDataUpdate, and further updates are ignored
     * while it is true. changeSourceType resets it to false.
     */
    var isDataInit = false
    var sourceType: AlbumSourceType = AlbumSourceType.ALL

    /**
     * "ALL" is the starting folder; getFolderName treats "ALL" and "ALL_VIDEO" specially.
     */
    val currentFolderId: MutableLiveData<String> = MutableLiveData("ALL")
    val folderName: MutableLiveData<String> = MutableLiveData("")
    val folderList: MutableLiveData<List<MediaFolder>?> = MutableLiveData(null)

    /**
     * Both lists are cleared and refilled only inside the onDataUpdate coroutine, and observers
     * receive copies made with toList rather than these lists.
     */
    val localOnlyAlbumData: MutableList<AbstractAlbumItemObject> = mutableListOf()
    val allAlbumData: MutableList<AbstractAlbumItemObject> = mutableListOf()
    val currentAlbumData = MutableLiveData<List<AbstractAlbumItemObject>>()

    val filterHeaderObject = BottomAlbumFilterHeaderObject()
    val filterLocalOnly = MutableLiveData<Boolean>(false)

    /**
     * Runs the loads one at a time on a dedicated thread; onCleared closes it.
     */
    val counterContext = newSingleThreadContext("GetLocalAlbumDataContext")

    private val albumSourceListener = object : IAlbumDataSource.LoadAlbumCallback {

        override fun onFoldersInit() {
            // A null result stays null. Otherwise the list is copied, without ALL_VIDEO in
            // image-only mode, and set with value, which LiveData allows only on the main thread.
            AlbumDataSourceManager.getLocalFolders { folders ->
                val fo = folders?.let {
                    val list = arrayListOf<MediaFolder>()
                    folders.forEach { mf ->
                        // Image-only mode hides the all-videos folder
                        if (sourceType == AlbumSourceType.IMAGE_ONLY
                            && TextUtils.equals("ALL_VIDEO", mf.folderId)
                        ) {
                            // Skips only this folder, like continue.
                            return@forEach
                        }
                        list.add(mf)
                    }
                    list
                }

                folderList.value = fo
            }
        }

        override fun onDataUpdate(folderId: String) {
            // Only updates for the folder currently shown, with a non-empty id, are handled.
            if (!TextUtils.isEmpty(folderId)
                && TextUtils.equals(folderId, currentFolderId.value)
            ) {
                if (!isDataInit) {
                    // The flag is checked before launching, so two updates that arrive before the
                    // first load ends can both launch. They then run in turn on the single thread,
                    // and each one clears the lists first.
                    viewModelScope.launch(counterContext) {
                        val listData = AlbumDataSourceManager.getLocalImages(
                            folderId,
                            sourceType
                        )
                        localOnlyAlbumData.clear()
                        allAlbumData.clear()

                        // An empty result posts an empty list and leaves isDataInit false, so a
                        // later update for the folder reloads it.
                        if (listData.isNullOrEmpty()) {
                            currentAlbumData.postValue(listOf())
                            return@launch
                        }

                        // Sorting must come before grouping, because getAlbumData opens a new
                        // header whenever the title changes; unsorted input would split one day
                        // into several headers.
                        Collections.sort(listData, AlbumUtils.getAlbumComparator())

                        // Keeps the sorted order, so the local-only grouping stays consistent with
                        // the full list.
                        val localData = mutableListOf<AlbumItemInterface>()
                        listData.forEach {
                            if (it.isLocalOnlyData) {
                                localData.add(it)
                            }
                        }
                        isDataInit = true
                        allAlbumData.addAll(getAlbumData(listData))
                        localOnlyAlbumData.addAll(getAlbumData(localData))
                        // When filterUpload is set, only the local-only grouping is shown;
                        // otherwise the full one is shown.
                        if (filterHeaderObject.filterUpload) {
                            currentAlbumData.postValue(localOnlyAlbumData.toList())
                        } else {
                            currentAlbumData.postValue(allAlbumData.toList())
                        }
                    }
                }
            }
        }
    }
    /**
     * The last item whose selection onSelectedChange toggled.
     */
    val latestSelectedItem = MutableLiveData<AlbumItemInterface>(null)

    init {
        AlbumDataSourceManager.addLoadAlbumCallback(albumSourceListener)
        // At construction sourceType still holds its ALL default, so this always sets the album
        // title; changeSourceType repeats the mapping for a new type.
        folderName.value = when (sourceType) {
            AlbumSourceType.IMAGE_ONLY -> ContextUtils.getString(R.string.common_image)
            AlbumSourceType.VIDEO_ONLY -> ContextUtils.getString(R.string.common_video)
            AlbumSourceType.ALL -> ContextUtils.getString(R.string.common_album)
            AlbumSourceType.I_UPLOAD -> ContextUtils.getString(R.string.i_upload)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the loader thread and unregisters the callback, so the manager no longer calls
        // into this cleared model.
        counterContext.close()
        AlbumDataSourceManager.removeLoadAlbumCallback(albumSourceListener)
    }

    fun fetchData() {
        // Does nothing if currentFolderId holds null.
        currentFolderId.value?.let {
            AlbumDataSourceManager.init(it)
        }
    }

    fun getFolderName(folderId: String?): String {
        // For "ALL", the name depends on sourceType, and I_UPLOAD falls through to the album
        // title. "ALL_VIDEO" is always the video title.
        return if ("ALL" == folderId) {
            if (sourceType == AlbumSourceType.IMAGE_ONLY) {
                ContextUtils.getString(R.string.common_image)
            } else if (sourceType == AlbumSourceType.VIDEO_ONLY) {
                ContextUtils.getString(R.string.common_video)
            } else {
                ContextUtils.getString(R.string.common_album)
            }
        } else if ("ALL_VIDEO" == folderId) {
            ContextUtils.getString(R.string.common_video)
        } else {
            val folder = folderList.value?.firstOrNull {
                TextUtils.equals(
                    it.folderId,
                    folderId
                )
            }
            // Empty when folderList is not loaded yet or holds no folder with that id.
            folder?.folder ?: ""
        }
    }

    fun changeSourceType(sourceType: AlbumSourceType) {
        this.sourceType = sourceType
        folderName.value = when (sourceType) {
            AlbumSourceType.IMAGE_ONLY -> ContextUtils.getString(R.string.common_image)
            AlbumSourceType.VIDEO_ONLY -> ContextUtils.getString(R.string.common_video)
            AlbumSourceType.ALL -> ContextUtils.getString(R.string.common_album)
            AlbumSourceType.I_UPLOAD -> ContextUtils.getString(R.string.i_upload)
        }
        isDataInit = false
        // posts the change, so observers see it asynchronously on the main thread. With isDataInit
        // reset, the next onDataUpdate for "ALL" reloads; this method does not start a fetch
        // itself.
        currentFolderId.postValue("ALL")
    }

    /**
     * Builds a flat list where each day header is followed by its grid objects; each grid object
     * is also added to its header's own list. Invalid items are skipped, and every kept item has
     * isSelected reset on the input object itself. For example, items from today, today and
     * yesterday give [H(today), G0, G1, H(yesterday), G0].
     */
    fun getAlbumData(data: List<AlbumItemInterface>): List<AbstractAlbumItemObject> {
        val result = arrayListOf<AbstractAlbumItemObject>()
        if (data.isEmpty()) {
            return result
        }
        var currentHeaderObject: AlbumHeaderObject? = null
        var positionInGroup = 0
        for (items in data) {
            if (items.isDataInvalid) {
                continue
            }
            items.isSelected = false
            val headerTitle = items.createAt.formatCreateDate()
            // A header is reused only while consecutive items share a title; positionInGroup
            // restarts at 0 for each new header.
            if (currentHeaderObject == null || !TextUtils.equals(currentHeaderObject.headerTitle, headerTitle)) {
                currentHeaderObject = BottomAlbumHeaderObject()
                currentHeaderObject.headerTitle = headerTitle
                currentHeaderObject.albumImageGridObjects = arrayListOf()
                result.add(currentHeaderObject)
                positionInGroup = 0
            }
            val photoGridObject = AlbumImageGridObject()
            photoGridObject.positionInGroup = positionInGroup
            photoGridObject.albumHeaderObject = currentHeaderObject
            photoGridObject.imageItemWrapObject = items
            currentHeaderObject.albumImageGridObjects.add(photoGridObject)
            result.add(photoGridObject)
            positionInGroup++
        }
        return result
    }

    fun onSelectedChange(
        photoGridObject: AlbumImageGridObject?,
        itemCheckedListener: AlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?,
        selectedMaxCount: Int = Int.MAX_VALUE
    ): Boolean {
        val phItem = photoGridObject?.imageItemWrapObject
        if (phItem == null) {
            return false
        }
        // The cap applies only when selecting and only when a cap was passed; deselecting is
        // always allowed. The count comes from the manager's selected items. For example, with a
        // cap of 9 and 9 already selected, it shows a toast and returns false with nothing
        // changed.
        if (selectedMaxCount != Int.MAX_VALUE && !phItem.isSelected) {
            if (AlbumDataSourceManager.getLocalSelectedItems().size >= selectedMaxCount) {
                CustomToast.showToast(
                    ContextUtils.getContext().getString(
                        R.string.album_selected_count_add_click,
                        selectedMaxCount
                    )
                )
                return false
            }
        }
        // After the toggle, the listener hears check or unCheck and latestSelectedItem is set;
        // true means the state changed.
        phItem.isSelected = !phItem.isSelected
        when (phItem.isSelected) {
            true -> {
                itemCheckedListener?.check()
            }
            false -> {
                if (itemCheckedListener != null) {
                    itemCheckedListener.unCheck()
                }
            }
        }
        latestSelectedItem.value = phItem
        return true
    }
}
