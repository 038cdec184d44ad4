/*
 * Shows a drive's images as a three-column timeline grouped by creation month, rebuilding the
 * whole list each time the view model's live data emits. Files are sorted newest first and grouped
 * by their formatted month, and each group becomes a title row followed by its file rows, with one
 * padding row at the end. Selection carries across rebuilds, since the adapter receives the
 * selected file ids and whole-group selection is re-applied by title key.
 */
package com.mivano.databox.photos.fileimages.timelineview

import androidx.fragment.app.viewModels
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R
import com.mivano.databox.photos.fileimages.FileDriveImagesBasicFragment
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectPaddingObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectionFileObjectItemObject
import java.text.SimpleDateFormat
import java.util.Locale

class FileDriveImagesTimelineFragment : FileDriveImagesBasicFragment() {

    override val mDataViewModelImages: TimelineViewModel by viewModels()

    override val mGridSpanSize: Float
        get() = 3F

    override fun fetchDataWithDataViewModel() {
        mDataViewModelImages.loadTimelineItems()
    }

    override fun initViewModels() {
        super.initViewModels()

        // An empty list only shows the empty view, without calling setList, so the adapter's
        // earlier rows stay.
        mDataViewModelImages.itemsListLiveData.observe(this) { itemsList ->
            if (itemsList.isEmpty()) {
                showHideEmptyCollectionView(true)
            } else {
                mImagesAdapter.setList(
                    makeLisItemObject(itemsList),
                    ArrayList(recycleView.getSelectedItems().map { it.fileId }),
                )
            }
        }
    }

    private fun makeLisItemObject(listData: List<FileObject>): MutableList<AbstractMultiSelectionItemObject> {
        val dateFormat =
            SimpleDateFormat(ContextUtils.getString(R.string.album_view_type_title_month), Locale.getDefault())
        val itemsList = mutableListOf<AbstractMultiSelectionItemObject>()
        // Sorting before groupBy matters because groupBy keeps first-seen order, so months run
        // newest first and files inside each month stay newest first.
        val sortedItems = listData.sortedByDescending { it.createdAt }
        val newGroupedItems = sortedItems.groupBy {
            dateFormat.format(it.createdAt)
        }

        newGroupedItems.forEach {
            val isEntireGroupSelected = recycleView.isEntireGroupSelected(it.key)
            val mGroupTitle = MultiSelectTitleObject<FileObject>(it.key, null)

            // A fully selected group's title counts all its files, for example 5 for a month of
            // five files; any other group starts at 0.
            mGroupTitle.selectedItemsCount = if (isEntireGroupSelected) it.value.size else 0
            itemsList += mGroupTitle

            val mGroupFileItems = it.value.map { fileObject ->
                // Update FileObjectItem's selection state
                recycleView.updateItemSelectionState(fileObject, isEntireGroupSelected)

                val multiSelectObject = MultiSelectionFileObjectItemObject(fileObject, mGroupTitle)
                multiSelectObject.apply {
                    isSelected = isEntireGroupSelected
                }
                itemsList += multiSelectObject
                multiSelectObject
            }
            // The children are set only after every file row exists, and each row was already
            // built pointing at this title.
            mGroupTitle.items = mGroupFileItems
        }

        // Add padding holder at the end of the list
        itemsList += MultiSelectPaddingObject()
        return itemsList
    }

    override val allItems: List<FileObject> get() {
        // Falls back to the base class list until the view model has emitted a value.
        return mDataViewModelImages.itemsListLiveData.value ?: super.allItems
    }

    /**
     * The next page comes from the view model, and its emission triggers the observer above, which
     * rebuilds the whole list.
     */
    override fun onBottomScroll() {
        // 触底时加载更多
        mDataViewModelImages.loadMore()
    }
}
