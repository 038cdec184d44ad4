/*
 * Builds and drives the note list's popup menu: layout choice (card or list), sort key with
 * direction, multi-select and the recently deleted notes. The three var properties hold the
 * current state. The menu items are built once from those starting values, so later changes to the
 * properties do not show in the items until a click updates them. onItemClick changes the
 * properties and the items together, reports the change through Callback, then either redraws or
 * closes the window.
 */
package com.mivano.databox.biz.note

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.mivano.databox.library.AppContext
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow
import io.alicloud.databox.note.R

class NotePageMenu(
    var orderBy: Int,
    var sortDirection: String,
    var layoutType: String,
    private val callback: Callback
) {
    /**
     * Only the exact string "card" checks this item, and only "list" checks the next one; any
     * other layoutType leaves both unchecked.
     */
    private val itemLayoutGrid = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_layout_type_card)),
        iconRes = R.drawable.ic_rectangle_grid_row,
        isChecked = layoutType == "card"
    )

    private val itemLayoutList = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_layout_type_list)),
        iconRes = R.drawable.ic_ul,
        isChecked = layoutType == "list"
    )

    /**
     * orderBy codes are 0 for name, 1 for create time and 2 for update time. Only the active key
     * gets an arrow. For example, orderBy 0 with "desc" gives this item a down arrow and no icon
     * on the other two. Any direction other than "asc" shows the down arrow.
     */
    private val itemSortName = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_sort_type_title_name)),
        iconRes = when {
            orderBy != 0 -> {
                null
            }

            sortDirection == "asc" -> {
                R.drawable.ic_up_normal
            }

            else -> {
                R.drawable.ic_down_normal
            }
        },
        isChecked = orderBy == 0
    )

    private val itemSortCreateTime = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_sort_type_title_create_at)),
        iconRes = when {
            orderBy != 1 -> {
                null
            }

            sortDirection == "asc" -> {
                R.drawable.ic_up_normal
            }

            else -> {
                R.drawable.ic_down_normal
            }
        },
        isChecked = orderBy == 1
    )

    private val itemSortUpdateTime = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_sort_type_title_update_at)),
        iconRes = when {
            orderBy != 2 -> {
                null
            }

            sortDirection == "asc" -> {
                R.drawable.ic_up_normal
            }

            else -> {
                R.drawable.ic_down_normal
            }
        },
        isChecked = orderBy == 2
    )

    private val itemSelect = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.btn_multiple_choice)),
        iconRes = R.drawable.ic_select,
        isChecked = false
    )

    private val itemRecycleBin = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.file_action_recently_deleted_notes)),
        iconRes = R.drawable.ic_trash,
        isChecked = false
    )

    /**
     * A new list and window are made on each call, but the item objects are reused, so checked
     * states and icons set by earlier clicks carry over to the next show.
     */
    fun show(context: Context, locationView: View) {
        val list = mutableListOf<PageMenuPopupWindow.AbsPageMenuItem>(
            itemLayoutGrid,
            itemLayoutList,
            PageMenuPopupWindow.PageMenuSectionSpace(),
            itemSortName,
            itemSortCreateTime,
            itemSortUpdateTime,
            PageMenuPopupWindow.PageMenuSectionSpace(),
            itemSelect,
            itemRecycleBin
        )
        PageMenuPopupWindow(
            context,
            list,
            this::onItemClick
        ).show(locationView)
    }

    fun onItemClick(
        item: PageMenuPopupWindow.PageMenuItem,
        view: View,
        window: PageMenuPopupWindow
    ) {
        // Items are matched against this instance's own fields; a click on any other item does
        // nothing.
        when (item) {
            // Layout clicks keep the window open and redraw it, so the change shows at once.
            itemLayoutGrid -> {
                layoutType = "card"
                itemLayoutGrid.isChecked = true
                itemLayoutList.isChecked = false
                callback.onLayoutTypeUpdate(layoutType)
                window.notifyDataSetChanged()
            }

            itemLayoutList -> {
                layoutType = "list"
                itemLayoutGrid.isChecked = false
                itemLayoutList.isChecked = true
                callback.onLayoutTypeUpdate(layoutType)
                window.notifyDataSetChanged()
            }

            itemSortName -> {
                // Clicking the active key flips the direction. Clicking another key switches
                // orderBy but keeps the current direction. For example, orderBy 1 with "desc",
                // then a click on name, gives orderBy 0, still "desc", with a down arrow on name.
                // A direction that is neither "asc" nor "desc" is left unchanged.
                if (orderBy == 0) {
                    sortDirection = if (sortDirection == "asc") {
                        "desc"
                    } else if (sortDirection == "desc") {
                        "asc"
                    } else {
                        sortDirection
                    }
                } else {
                    orderBy = 0
                }
                // The items are updated before the callback and the redraw, so the window shows
                // the new key and arrow.
                selectSort(sortDirection == "asc", itemSortName, listOf(itemSortCreateTime, itemSortUpdateTime))
                callback.onSort(orderBy, sortDirection)
                window.notifyDataSetChanged()
            }

            itemSortCreateTime -> {
                if (orderBy == 1) {
                    sortDirection = if (sortDirection == "asc") {
                        "desc"
                    } else if (sortDirection == "desc") {
                        "asc"
                    } else {
                        sortDirection
                    }
                } else {
                    orderBy = 1
                }
                selectSort(sortDirection == "asc", itemSortCreateTime, listOf(itemSortName, itemSortUpdateTime))
                callback.onSort(orderBy, sortDirection)
                window.notifyDataSetChanged()
            }

            itemSortUpdateTime -> {
                if (orderBy == 2) {
                    sortDirection = if (sortDirection == "asc") {
                        "desc"
                    } else if (sortDirection == "desc") {
                        "asc"
                    } else {
                        sortDirection
                    }
                } else {
                    orderBy = 2
                }
                selectSort(sortDirection == "asc", itemSortUpdateTime, listOf(itemSortName, itemSortCreateTime))
                callback.onSort(orderBy, sortDirection)
                window.notifyDataSetChanged()
            }

            // Both action items close the menu after the callback, unlike the layout and sort
            // items.
            itemSelect -> {
                callback.enterSelectMode()
                window.dismiss()
            }

            itemRecycleBin -> {
                callback.enterRecentlyDeleted()
                window.dismiss()
            }
        }
    }

    /**
     * Checks the chosen item and gives it an up arrow only when isAsc is true. Every item in
     * unselectedItems is unchecked and loses its icon.
     */
    fun selectSort(
        isAsc: Boolean,
        selectedItem: PageMenuPopupWindow.PageMenuItem,
        unselectedItems: List<PageMenuPopupWindow.PageMenuItem>
    ) {
        selectedItem.isChecked = true
        selectedItem.iconRes = if (isAsc) R.drawable.ic_up_normal else R.drawable.ic_down_normal
        unselectedItems.forEach {
            it.isChecked = false
            it.iconRes = null
        }
    }

    /**
     * onLayoutTypeUpdate receives "card" or "list". onSort receives the orderBy code and the
     * direction string exactly as stored in this menu.
     */
    interface Callback {
        fun onLayoutTypeUpdate(noteViewType: String)
        fun onSort(id: Int, direction: String)
        fun enterSelectMode()
        fun enterRecentlyDeleted()
    }
}
