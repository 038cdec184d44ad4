/*
 * Builds and handles the overflow popup menu of a document page, where the user picks a layout, a
 * sort field and direction, time grouping, or a settings or select action. The menu items are
 * built once, at construction, from the current layout, sort and group values, and they keep their
 * checked state, arrow icon and styled text between clicks. show() chooses which items to list
 * according to source and opens a PageMenuPopupWindow. Each click goes to onItemClick, which
 * updates the state fields and the items, then reports the change through Callback. State changes
 * refresh the open window, while actions such as settings and select close it.
 */
package com.mivano.databox.filepages.document.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.group.DocumentGroupType
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow

/**
 * Holds the current layoutType, sortType and groupType as mutable state: the constructor values
 * set the initial checks, and onItemClick overwrites them before each callback. source only
 * decides which items show() lists, and a null source gets the default menu.
 */
class DocumentPageMenu(
    val context: Context,
    var layoutType: DocumentViewMode,
    var sortType: DocumentSortType,
    var groupType: DocumentGroupType = DocumentGroupType.NO_GROUP,
    val source: FileSource? = null,
    val callback: Callback
) {

    /**
     * Layout items are checked only when the initial layoutType matches, so a layoutType that is
     * neither GRID nor COMPACT_LIST leaves both unchecked until the user clicks one.
     */
    val itemLayoutGrid = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_layout_type_grid)),
        R.drawable.ic_grid,
        layoutType == DocumentViewMode.GRID
    )
    val itemLayoutCompatList = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_layout_type_list)),
        R.drawable.ic_listview,
        layoutType == DocumentViewMode.COMPACT_LIST
    )
    /**
     * Each sort item gets its styled text from its own getter, and gets an up or down arrow and a
     * check only when the current sortType is this field in either direction; for any other sort
     * type the icon is null and the item is unchecked.
     */
    val itemSortName = PageMenuPopupWindow.PageMenuItem(
        getSortNameSpannableString(),
        when (sortType) {
            DocumentSortType.FILE_NAME_ASC -> R.drawable.ic_up_normal
            DocumentSortType.FILE_NAME_DESC -> R.drawable.ic_down_normal
            else -> null
        },
        sortType == DocumentSortType.FILE_NAME_ASC || sortType == DocumentSortType.FILE_NAME_DESC
    )
    val itemSortCreateTime = PageMenuPopupWindow.PageMenuItem(
        getSortCreateTimeSpannableString(),
        when (sortType) {
            DocumentSortType.CREATE_AT_ASC -> R.drawable.ic_up_normal
            DocumentSortType.CREATE_AT_DESC -> R.drawable.ic_down_normal
            else -> null
        },
        sortType == DocumentSortType.CREATE_AT_ASC || sortType == DocumentSortType.CREATE_AT_DESC
    )
    val itemSortUpdateTime = PageMenuPopupWindow.PageMenuItem(
        getSortUpdateTimeSpannableString(),
        when (sortType) {
            DocumentSortType.UPDATE_AT_ASC -> R.drawable.ic_up_normal
            DocumentSortType.UPDATE_AT_DESC -> R.drawable.ic_down_normal
            else -> null
        },
        sortType == DocumentSortType.UPDATE_AT_ASC || sortType == DocumentSortType.UPDATE_AT_DESC
    )
    val itemSortFileSize = PageMenuPopupWindow.PageMenuItem(
        getSortFileSizeSpannableString(),
        when (sortType) {
            DocumentSortType.FILE_SIZE_ASC -> R.drawable.ic_up_normal
            DocumentSortType.FILE_SIZE_DESC -> R.drawable.ic_down_normal
            else -> null
        },
        sortType == DocumentSortType.FILE_SIZE_ASC || sortType == DocumentSortType.FILE_SIZE_DESC
    )
    /**
     * Checked only when grouping by time is active; onItemClick flips this flag together with
     * groupType.
     */
    val itemGroupByTime = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_group_by_time)),
        R.drawable.ic_rectangle_grid_row,
        groupType == DocumentGroupType.TIME_GROUP
    )
    /**
     * The red-dot flag is read from DocumentSettings once, when the menu is built, and a click on
     * this item saves it as false for later menus.
     */
    val itemSafeLockSetting = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.doc_safe_lock_setting)),
        R.drawable.ic_safe_lock_setting,
        false,
        isDotMark = DocumentSettings.getBackupHomeActionBarButtonMoreSafeLockDot()
    )

    /**
     * A click on this item starts multi-select mode through the callback and closes the popup
     * rather than changing any menu state.
     */
    val itemSelect = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.btn_multiple_choice)),
        R.drawable.ic_select,
        false,
    )

    /**
     * Listed only in the VAULT menu; a click hands off to Callback.onVaultSetting and closes the
     * popup.
     */
    val itemVaultSetting = PageMenuPopupWindow.PageMenuItem(
        SpannableString(AppContext.get().getString(R.string.bottom_sheet_dialog_tips_setting)),
        R.drawable.ic_gear,
        false,
    )

    /**
     * Chooses among the four field getters by the current sortType, so the result holds the title
     * plus the styled direction suffix of whichever field is active; a sortType outside the eight
     * listed values gives an empty string.
     */
    fun getSpannableStringBySortType(): SpannableString {
        return when (sortType) {
            DocumentSortType.FILE_NAME_ASC, DocumentSortType.FILE_NAME_DESC -> {
                getSortNameSpannableString()
            }
            DocumentSortType.CREATE_AT_ASC, DocumentSortType.CREATE_AT_DESC -> {
                getSortCreateTimeSpannableString()
            }
            DocumentSortType.UPDATE_AT_ASC, DocumentSortType.UPDATE_AT_DESC -> {
                getSortUpdateTimeSpannableString()
            }
            DocumentSortType.FILE_SIZE_ASC, DocumentSortType.FILE_SIZE_DESC -> {
                getSortFileSizeSpannableString()
            }
            else -> {
                SpannableString("")
            }
        }
    }

    /**
     * Builds the name title, adds a direction suffix only if name sorting is active, then styles
     * that suffix. For example, with FILE_NAME_DESC the text is the name title followed by the
     * Z-to-A suffix; with CREATE_AT_ASC it is just the name title.
     */
    fun getSortNameSpannableString(): SpannableString {
        val title = getDefaultSortString(DocumentSortType.FILE_NAME_ASC)
        val spannableString = when (sortType) {
            DocumentSortType.FILE_NAME_ASC -> {
                SpannableString(title + AppContext.get().getString(R.string.doc_sort_type_title_name_a_to_z))
            }
            DocumentSortType.FILE_NAME_DESC -> {
                SpannableString(title + AppContext.get().getString(R.string.doc_sort_type_title_name_z_to_a))
            }
            else -> {
                SpannableString(title)
            }
        }
        return handleSpannableString(spannableString, title)
    }

    /**
     * Same pattern as the name getter, but for creation time: ascending uses the far-to-near
     * suffix and descending uses near-to-far.
     */
    fun getSortCreateTimeSpannableString(): SpannableString {
        val title = getDefaultSortString(DocumentSortType.CREATE_AT_ASC)
        val spannableString = when (sortType) {
            DocumentSortType.CREATE_AT_ASC -> {
                SpannableString(title + AppContext.get().getString(R.string.doc_sort_type_title_time_far_to_near))
            }
            DocumentSortType.CREATE_AT_DESC -> {
                SpannableString(title + AppContext.get().getString(R.string.doc_sort_type_title_time_near_to_far))
            }
            else -> {
                SpannableString(title)
            }
        }
        return handleSpannableString(spannableString, title)
    }

    /**
     * Uses the same far-to-near and near-to-far suffixes as creation time, keyed on the
     * update-time sort types.
     */
    fun getSortUpdateTimeSpannableString(): SpannableString {
        val title = getDefaultSortString(DocumentSortType.UPDATE_AT_ASC)
        val spannableString = when (sortType) {
            DocumentSortType.UPDATE_AT_ASC -> {
                SpannableString(title + AppContext.get().getString(R.string.doc_sort_type_title_time_far_to_near))
            }
            DocumentSortType.UPDATE_AT_DESC -> {
                SpannableString(title + AppContext.get().getString(R.string.doc_sort_type_title_time_near_to_far))
            }
            else -> {
                SpannableString(title)
            }
        }
        return handleSpannableString(spannableString, title)
    }

    /**
     * Ascending file-size sorting adds the small-to-large suffix and descending adds
     * large-to-small; any other sort leaves the bare title.
     */
    fun getSortFileSizeSpannableString(): SpannableString {
        val title = getDefaultSortString(DocumentSortType.FILE_SIZE_ASC)
        val spannableString = when (sortType) {
            DocumentSortType.FILE_SIZE_ASC -> {
                SpannableString(title + AppContext.get().getString(R.string.doc_sort_type_title_size_small_to_large))
            }
            DocumentSortType.FILE_SIZE_DESC -> {
                SpannableString(title + AppContext.get().getString(R.string.doc_sort_type_title_size_large_to_small))
            }
            else -> {
                SpannableString(title)
            }
        }
        return handleSpannableString(spannableString, title)
    }

    /**
     * Styles only the part after the title, which is the direction suffix, and returns the same
     * SpannableString object it was given, changed in place.
     */
    fun handleSpannableString(
        spannableString: SpannableString,
        titleString: String
    ): SpannableString {
        // The lengths are equal when no suffix was added, and then no span is set. For example, a
        // 4-character title with a 5-character suffix gives a length of 9, so both spans cover
        // positions 4 to 9 and the title stays in its normal style.
        if (spannableString.length > titleString.length) {
            //设置后面部分的字号和颜色
            spannableString.setSpan(
                AbsoluteSizeSpan(context.dp2px(10f), false),
                titleString.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second span gives the suffix the tertiary text colour over the same range as the
            // size span.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_context_tertiary)),
                titleString.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Maps both directions of a field to the same plain title, so its caller can pass either
     * constant. selectSort passes the ASC constant for unselected items, and a sort type outside
     * the eight listed values gets an empty title.
     */
    fun getDefaultSortString(sortType: DocumentSortType): String {
        val title = when (sortType) {
            DocumentSortType.FILE_NAME_ASC, DocumentSortType.FILE_NAME_DESC -> {
                AppContext.get().getString(R.string.doc_sort_type_title_name)
            }
            DocumentSortType.CREATE_AT_ASC, DocumentSortType.CREATE_AT_DESC -> {
                AppContext.get().getString(R.string.doc_sort_type_title_create_at)
            }
            DocumentSortType.UPDATE_AT_ASC, DocumentSortType.UPDATE_AT_DESC -> {
                AppContext.get().getString(R.string.doc_sort_type_title_update_at)
            }
            DocumentSortType.FILE_SIZE_ASC, DocumentSortType.FILE_SIZE_DESC -> {
                AppContext.get().getString(R.string.doc_sort_type_title_file_size)
            }
            else -> {
                ""
            }
        }
        return title
    }

    /**
     * Creates a new popup on each call, always 200dp wide and anchored to locationView, from the
     * shared item objects. Their current checked and text state therefore carries over from
     * earlier clicks on this menu instance.
     */
    fun show(locationView: View) {
        // Office documents get only the four sort items, with no layout, grouping or settings
        // section.
        if (source == FileSource.OFFICE_DOCUMENT) {
            val items = mutableListOf(
                itemSortName,
                itemSortCreateTime,
                itemSortUpdateTime,
                itemSortFileSize
            )
            PageMenuPopupWindow(
                context, items,
                onItemClick = { item: PageMenuPopupWindow.PageMenuItem, view: View, window: PageMenuPopupWindow ->
                    onItemClick(item, view, window)
                },
                customWidth = context.dp2px(200f)
            ).show(locationView)
        } else if (source == FileSource.VAULT) {
            // The vault menu lists layout, then sort, then vault settings, with each group split
            // off by a section space.
            val items = mutableListOf<PageMenuPopupWindow.AbsPageMenuItem>(
                itemLayoutCompatList,
                itemLayoutGrid,
                PageMenuPopupWindow.PageMenuSectionSpace(),
                itemSortName,
                itemSortCreateTime,
                itemSortUpdateTime,
                itemSortFileSize,
                PageMenuPopupWindow.PageMenuSectionSpace(),
                itemVaultSetting,
            )
            PageMenuPopupWindow(
                context, items,
                onItemClick = { item: PageMenuPopupWindow.PageMenuItem, view: View, window: PageMenuPopupWindow ->
                    onItemClick(item, view, window)
                },
                customWidth = context.dp2px(200f)
            ).show(locationView)
        } else if (source == FileSource.BACK_UP_DOCUMENT_TAB) {
            // The backup tab menu has the default sections plus the safe-lock settings item as its
            // own last section.
            val items = mutableListOf<PageMenuPopupWindow.AbsPageMenuItem>(
                itemLayoutCompatList,
                itemLayoutGrid,
                PageMenuPopupWindow.PageMenuSectionSpace(),
                itemSortName,
                itemSortCreateTime,
                itemSortUpdateTime,
                itemSortFileSize,
                PageMenuPopupWindow.PageMenuSectionSpace(),
                itemGroupByTime,
                PageMenuPopupWindow.PageMenuSectionSpace(),
                itemSafeLockSetting,
            )
            PageMenuPopupWindow(
                context, items,
                onItemClick = { item: PageMenuPopupWindow.PageMenuItem, view: View, window: PageMenuPopupWindow ->
                    onItemClick(item, view, window)
                },
                customWidth = context.dp2px(200f)
            ).show(locationView)
        } else {
            // Any other source, including null, gets layout, sort and time grouping.
            val items = mutableListOf<PageMenuPopupWindow.AbsPageMenuItem>(
                itemLayoutCompatList,
                itemLayoutGrid,
                PageMenuPopupWindow.PageMenuSectionSpace(),
                itemSortName,
                itemSortCreateTime,
                itemSortUpdateTime,
                itemSortFileSize,
                PageMenuPopupWindow.PageMenuSectionSpace(),
                itemGroupByTime
            )
            PageMenuPopupWindow(
                context, items,
                onItemClick = { item: PageMenuPopupWindow.PageMenuItem, view: View, window: PageMenuPopupWindow ->
                    onItemClick(item, view, window)
                },
                customWidth = context.dp2px(200f)
            ).show(locationView)
        }

    }

    /**
     * Finds which of this menu's own item fields was clicked and handles it. Layout, sort and
     * group clicks update state, tell the callback and refresh the open window, while the settings
     * and select actions tell the callback and dismiss the window.
     */
    fun onItemClick(
        item: PageMenuPopupWindow.PageMenuItem,
        view: View,
        window: PageMenuPopupWindow
    ) {

        when (item) {
            // Switches to grid and unchecks the list item so only one layout is checked at a time,
            // then reports the new layoutType.
            itemLayoutGrid -> {
                //SPM
                SpmUtil.click("Button-click_grid_view")
                layoutType = DocumentViewMode.GRID
                itemLayoutGrid.isChecked = true
                itemLayoutCompatList.isChecked = false
                callback.onLayoutTypeUpdate(layoutType)
                // notifyDataSetChanged redraws the changed items and leaves the popup open, so the
                // user can keep adjusting.
                window.notifyDataSetChanged()
            }
            // Mirror of the grid case: list becomes checked and grid unchecked before the
            // callback.
            itemLayoutCompatList -> {
                //SPM
                SpmUtil.click("Button-click_list_view")
                layoutType = DocumentViewMode.COMPACT_LIST
                itemLayoutGrid.isChecked = false
                itemLayoutCompatList.isChecked = true
                callback.onLayoutTypeUpdate(layoutType)
                window.notifyDataSetChanged()
            }
            itemSortName -> {
                //SPM
                SpmUtil.click("Button-click_name_sort")
                // A second click on the active field flips its direction; a click coming from
                // another field keeps the previous direction. For example, UPDATE_AT_DESC followed
                // by a click on name gives FILE_NAME_DESC, and another click on name gives
                // FILE_NAME_ASC.
                sortType = when (sortType) {
                    DocumentSortType.FILE_NAME_DESC -> DocumentSortType.FILE_NAME_ASC
                    DocumentSortType.FILE_NAME_ASC -> DocumentSortType.FILE_NAME_DESC
                    else -> {
                        if (DocumentSortType.isAsc(sortType)) {
                            DocumentSortType.FILE_NAME_ASC
                        } else {
                            DocumentSortType.FILE_NAME_DESC
                        }
                    }
                }

                // Must run after sortType is reassigned, because selectSort builds the selected
                // item's text from the sortType field.
                selectSort(
                    isAsc = sortType == DocumentSortType.FILE_NAME_ASC,
                    selectedItem = item,
                    unselectedItems = listOf(
                        Pair(itemSortCreateTime, DocumentSortType.CREATE_AT_ASC),
                        Pair(itemSortUpdateTime, DocumentSortType.UPDATE_AT_ASC),
                        Pair(itemSortFileSize, DocumentSortType.FILE_SIZE_ASC),
                    )
                )

                callback.onSortTypeUpdate(sortType)
                window.notifyDataSetChanged()
            }
            itemSortCreateTime -> {
                //SPM
                SpmUtil.click("Button-click_createtime_sort")
                // Same toggle-or-carry-direction rule as for name, applied to creation time.
                sortType = when (sortType) {
                    DocumentSortType.CREATE_AT_DESC -> DocumentSortType.CREATE_AT_ASC
                    DocumentSortType.CREATE_AT_ASC -> DocumentSortType.CREATE_AT_DESC
                    else -> {
                        if (DocumentSortType.isAsc(sortType)) {
                            DocumentSortType.CREATE_AT_ASC
                        } else {
                            DocumentSortType.CREATE_AT_DESC
                        }
                    }
                }

                selectSort(
                    isAsc = sortType == DocumentSortType.CREATE_AT_ASC,
                    selectedItem = item,
                    unselectedItems = listOf(
                        Pair(itemSortName, DocumentSortType.FILE_NAME_ASC),
                        Pair(itemSortUpdateTime, DocumentSortType.UPDATE_AT_ASC),
                        Pair(itemSortFileSize, DocumentSortType.FILE_SIZE_ASC),
                    )
                )

                callback.onSortTypeUpdate(sortType)
                window.notifyDataSetChanged()
            }
            itemSortUpdateTime -> {
                //SPM
                SpmUtil.click("Button-click_modifytime_sort")
                // Same rule for update time; the other three sort items are reset below.
                sortType = when (sortType) {
                    DocumentSortType.UPDATE_AT_DESC -> DocumentSortType.UPDATE_AT_ASC
                    DocumentSortType.UPDATE_AT_ASC -> DocumentSortType.UPDATE_AT_DESC
                    else -> {
                        if (DocumentSortType.isAsc(sortType)) {
                            DocumentSortType.UPDATE_AT_ASC
                        } else {
                            DocumentSortType.UPDATE_AT_DESC
                        }
                    }
                }

                selectSort(
                    isAsc = sortType == DocumentSortType.UPDATE_AT_ASC,
                    selectedItem = item,
                    unselectedItems = listOf(
                        Pair(itemSortCreateTime, DocumentSortType.CREATE_AT_ASC),
                        Pair(itemSortName, DocumentSortType.FILE_NAME_ASC),
                        Pair(itemSortFileSize, DocumentSortType.FILE_SIZE_ASC),
                    )
                )

                callback.onSortTypeUpdate(sortType)
                window.notifyDataSetChanged()
            }
            itemSortFileSize -> {
                //SPM
                SpmUtil.click("Button-click_filesize_sort")
                // Same rule for file size, with name, creation and update time passed as the items
                // to clear.
                sortType = when (sortType) {
                    DocumentSortType.FILE_SIZE_DESC -> DocumentSortType.FILE_SIZE_ASC
                    DocumentSortType.FILE_SIZE_ASC -> DocumentSortType.FILE_SIZE_DESC
                    else -> {
                        if (DocumentSortType.isAsc(sortType)) {
                            DocumentSortType.FILE_SIZE_ASC
                        } else {
                            DocumentSortType.FILE_SIZE_DESC
                        }
                    }
                }
                selectSort(
                    isAsc = sortType == DocumentSortType.FILE_SIZE_ASC,
                    selectedItem = item,
                    unselectedItems = listOf(
                        Pair(itemSortCreateTime, DocumentSortType.CREATE_AT_ASC),
                        Pair(itemSortUpdateTime, DocumentSortType.UPDATE_AT_ASC),
                        Pair(itemSortName, DocumentSortType.FILE_NAME_ASC),
                    )
                )

                callback.onSortTypeUpdate(sortType)
                window.notifyDataSetChanged()
            }
            itemGroupByTime -> {
                SpmUtil.click("Button-click_group_by_time")

                // Toggles between the two group types and sets the item's check to match, so the
                // flag and groupType always agree after a click.
                groupType = when (groupType) {
                    DocumentGroupType.NO_GROUP -> {
                        itemGroupByTime.isChecked = true
                        DocumentGroupType.TIME_GROUP
                    }
                    DocumentGroupType.TIME_GROUP -> {
                        itemGroupByTime.isChecked = false
                        DocumentGroupType.NO_GROUP
                    }
                }

                callback.onGroupTypeUpdate(groupType)
                window.notifyDataSetChanged()
            }
            itemSafeLockSetting -> {
                SpmUtil.click(
                    "smartdrive.b11696449",
                    "Page_file_backup",
                    "Button-click_safety_lock_setting"
                )
                // Clears the stored dot flag before the callback, so menus built later show no
                // dot; this menu's item keeps its flag, but the window closes anyway.
                DocumentSettings.saveBackupHomeActionBarButtonMoreSafeLockDot(false)
                callback.onSafeLockSetting()
                window.dismiss()
            }
            itemSelect -> {
                SpmUtil.click("Button-click_file_multiple_choose")
                callback.onEnterSelectMode()
                window.dismiss()
            }
            itemVaultSetting -> {
                callback.onVaultSetting()
                window.dismiss()
            }
        }
    }

    /**
     * Marks one sort item as active and resets all the others, so at most one sort item shows a
     * check and an arrow. The active item's icon follows isAsc.
     */
    fun selectSort(
        isAsc: Boolean,
        selectedItem: PageMenuPopupWindow.PageMenuItem,
        unselectedItems: List<Pair<PageMenuPopupWindow.PageMenuItem, DocumentSortType>>
    ) {
        selectedItem.isChecked = true
        selectedItem.iconRes = if (isAsc) R.drawable.ic_up_normal else R.drawable.ic_down_normal
        // Reads the sortType field, not a parameter, so callers must update sortType first.
        selectedItem.text = getSpannableStringBySortType()
        // Each unselected item loses its check and icon and gets its plain title back. The paired
        // sort type only picks that title, and the rebuilt text has no suffix and no spans.
        unselectedItems.forEach { (item, sortType) ->
            item.isChecked = false
            item.iconRes = null
            item.text = SpannableString(getDefaultSortString(sortType))
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it cares
     * about; unhandled clicks still update the menu but have no outside effect.
     */
    interface Callback {
        fun onLayoutTypeUpdate(layoutType: DocumentViewMode) {}
        fun onSortTypeUpdate(documentSortType: DocumentSortType) {}
        fun onGroupTypeUpdate(documentGroupType: DocumentGroupType) {}
        fun onEnterSelectMode() {}
        fun onSafeLockSetting() {}

        fun onVaultSetting() {}
    }

}
