/*
 * Builds the video list's popup menu for sorting and hiding, and turns taps on it into calls on
 * Callback. The three sort items and the hide item are built once, at construction, from the
 * sortType passed in. show() gives those same item objects to a new PageMenuPopupWindow each time,
 * so their checks and arrows carry over between showings. A sort tap works out the new sortType,
 * marks the tapped item, clears the other two, reports the change through onSort and redraws the
 * window; the hide tap calls onVideoHide and closes the window.
 */
package com.mivano.databox.videoroom

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.library.AppContext
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow

class VideoRoomPageMenu(
    var sortType: DocumentSortType,
    val callback: Callback
) {
    /**
     * Duration filter codes shared with VideoRoomRadioType and VideoViewState.limitDuration: 0
     * means all videos, -1 means in progress, and any other number is a duration limit.
     */
    companion object {
        // 视频筛选：全部时长
        const val FILTER_ALL = 0

        // 视频筛选：观看进行中
        const val FILTER_READING = -1

        // 视频筛选：大于5分钟
        const val FILTER_5_MINUTE = 300
    }

    /**
     * 显示菜单
     * @param context 上下文
     * @param locationView 点击的view对象
     */
    fun show(context: Context, locationView: View) {
        // The list order is the on-screen order: the three sort items, a section space, then the
        // hide item.
        val items = mutableListOf<PageMenuPopupWindow.AbsPageMenuItem>(
            itemSortName,
            itemSortCreateTime,
            itemSortFileSize,
            PageMenuPopupWindow.PageMenuSectionSpace(), // 分割线
            itemVideoHide
        )

        // onItemClick is the tap handler; it also receives the window, which it uses to redraw or
        // dismiss the menu.
        val pageMenu = PageMenuPopupWindow(context, items, ::onItemClick)

        pageMenu.show(locationView)
    }

    /**
     * Tapping the active sort field flips its direction, and tapping another sort field keeps the
     * current direction. For example, from CREATE_AT_DESC a tap on name gives FILE_NAME_DESC, and
     * a second tap on name gives FILE_NAME_ASC. The SPM event is sent before the sort changes.
     */
    fun onItemClick(item: PageMenuPopupWindow.PageMenuItem, view: View, window: PageMenuPopupWindow) {
        when (item) {
            itemSortName -> {
                callback.onSpmClick("Button-click_filter_sort_by_name")
                val newSortType =
                    when (sortType) {
                        DocumentSortType.FILE_NAME_DESC -> DocumentSortType.FILE_NAME_ASC
                        DocumentSortType.FILE_NAME_ASC -> DocumentSortType.FILE_NAME_DESC
                        else -> {
                            if (DocumentSortType.isAsc(sortType)) DocumentSortType.FILE_NAME_ASC else DocumentSortType.FILE_NAME_DESC
                        }
                    }
                // sortType has to be updated before the next steps, because the next tap is
                // compared against this value.
                sortType = newSortType
                // The other two sort items are passed in, so only one sort item stays checked.
                selectSort(DocumentSortType.isAsc(newSortType), item, listOf(itemSortCreateTime, itemSortFileSize))
                callback.onSort(sortType)
                // The window stays open after a sort so that more taps can flip the direction;
                // this redraws it with the new check and arrow.
                window.notifyDataSetChanged()
            }
            itemSortCreateTime -> {
                callback.onSpmClick("Button-click_filter_sort_by_creationtime")
                val newSortType =
                    when (sortType) {
                        DocumentSortType.CREATE_AT_DESC -> DocumentSortType.CREATE_AT_ASC
                        DocumentSortType.CREATE_AT_ASC -> DocumentSortType.CREATE_AT_DESC
                        else -> {
                            if (DocumentSortType.isAsc(sortType)) DocumentSortType.CREATE_AT_ASC else DocumentSortType.CREATE_AT_DESC
                        }
                    }
                sortType = newSortType
                selectSort(DocumentSortType.isAsc(newSortType), item, listOf(itemSortName, itemSortFileSize))
                callback.onSort(sortType)
                window.notifyDataSetChanged()
            }
            itemSortFileSize -> {
                callback.onSpmClick("Button-click_filter_sort_by_size")
                val newSortType =
                    when (sortType) {
                        DocumentSortType.FILE_SIZE_DESC -> DocumentSortType.FILE_SIZE_ASC
                        DocumentSortType.FILE_SIZE_ASC -> DocumentSortType.FILE_SIZE_DESC
                        else -> {
                            if (DocumentSortType.isAsc(sortType)) DocumentSortType.FILE_SIZE_ASC else DocumentSortType.FILE_SIZE_DESC
                        }
                    }
                sortType = newSortType
                selectSort(DocumentSortType.isAsc(newSortType), item, listOf(itemSortCreateTime, itemSortName))
                callback.onSort(sortType)
                window.notifyDataSetChanged()
            }

            // Hiding goes straight to the callback and closes the menu; it leaves sortType and the
            // sort items as they are.
            itemVideoHide -> {
                callback.onVideoHide()
                window.dismiss()
            }
        }
    }

    /**
     * Checks the selected item and gives it an up arrow for ascending or a down arrow for
     * descending, then clears the check and the icon on every other item passed in. It only
     * changes item state, so the caller must redraw the window.
     */
    fun selectSort(isAsc: Boolean, selectedItem: PageMenuPopupWindow.PageMenuItem, unselectedItems: List<PageMenuPopupWindow.PageMenuItem>) {
        selectedItem.isChecked = true
        selectedItem.iconRes = if (isAsc) R.drawable.ic_up_normal else R.drawable.ic_down_normal
        unselectedItems.forEach {
            it.isChecked = false
            it.iconRes = null
        }
    }

    /* 按名称排序 */
    private val itemSortName: PageMenuPopupWindow.PageMenuItem = buildItemSortName(sortType)
    /**
     * The item is checked, with an arrow, only when sortType is one of the two name orders; any
     * other type gives an unchecked item with no icon. The create-time and file-size builders
     * below follow the same pattern for their own pair of types.
     */
    fun buildItemSortName(
        sortType: DocumentSortType
    ): PageMenuPopupWindow.PageMenuItem {
        val title = SpannableString(AppContext.get().getString(R.string.doc_sort_type_title_name))
        val icon: Int?
        val isChecked: Boolean
        if (sortType == DocumentSortType.FILE_NAME_ASC || sortType == DocumentSortType.FILE_NAME_DESC) {
            // 已选择
            icon = if (DocumentSortType.isAsc(sortType)) R.drawable.ic_up_normal else R.drawable.ic_down_normal
            isChecked = true
        } else {
            // 未选择
            icon = null
            isChecked = false
        }
        return PageMenuPopupWindow.PageMenuItem(
            text = title,
            isChecked = isChecked,
            iconRes = icon
        )
    }

    /* 按创建时间排序 */
    private val itemSortCreateTime: PageMenuPopupWindow.PageMenuItem = buildItemSortCreateTime(sortType)
    fun buildItemSortCreateTime(
        sortType: DocumentSortType
    ): PageMenuPopupWindow.PageMenuItem {
        val title = SpannableString(AppContext.get().getString(R.string.doc_sort_type_title_create_at))
        val icon: Int?
        val isChecked: Boolean
        if (sortType == DocumentSortType.CREATE_AT_ASC || sortType == DocumentSortType.CREATE_AT_DESC) {
            // 已选择
            icon = if (DocumentSortType.isAsc(sortType)) R.drawable.ic_up_normal else R.drawable.ic_down_normal
            isChecked = true
        } else {
            // 未选择
            icon = null
            isChecked = false
        }
        return PageMenuPopupWindow.PageMenuItem(
            text = title,
            isChecked = isChecked,
            iconRes = icon
        )
    }

    /* 按文件大小排序 */
    private val itemSortFileSize: PageMenuPopupWindow.PageMenuItem = buildItemSortFileSize(sortType)
    fun buildItemSortFileSize(
        sortType: DocumentSortType
    ): PageMenuPopupWindow.PageMenuItem {
        val title = SpannableString(AppContext.get().getString(R.string.doc_sort_type_title_file_size))
        val icon: Int?
        val isChecked: Boolean
        if (sortType == DocumentSortType.FILE_SIZE_ASC || sortType == DocumentSortType.FILE_SIZE_DESC) {
            // 已选择
            icon = if (DocumentSortType.isAsc(sortType)) R.drawable.ic_up_normal else R.drawable.ic_down_normal
            isChecked = true
        } else {
            // 未选择
            icon = null
            isChecked = false
        }
        return PageMenuPopupWindow.PageMenuItem(
            text = title,
            isChecked = isChecked,
            iconRes = icon
        )
    }

    /* 视频隐私隐藏 */
    private val itemVideoHide: PageMenuPopupWindow.PageMenuItem = buildItemVideoHide()
    /**
     * The hide item is never checked and always shows the invisible icon, whatever sortType is.
     */
    fun buildItemVideoHide(): PageMenuPopupWindow.PageMenuItem {
        val title = SpannableString(AppContext.get().getString(R.string.video_room_hidden_video))
        return PageMenuPopupWindow.PageMenuItem(
            text = title,
            isChecked = false,
            iconRes = R.drawable.ic_invisible
        )
    }

    /**
     * The menu's owner implements this. onSpmClick gets one fixed event name for each sort field,
     * and onSort gets the full new sort type after each sort tap.
     */
    interface Callback {
        /**
         * 排序回调
         * @param id 排序参数
         */
        fun onSort(id: DocumentSortType)

        /**
         * 记录SPM
         * @param event
         */
        fun onSpmClick(event: String)

        /**
         * 视频隐藏
         */
        fun onVideoHide()
    }
}
