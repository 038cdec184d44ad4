/*
 * Shows a bottom sheet for choosing how albums are sorted: by one of three keys and in ascending
 * or descending order. When the dialog is created it reads the stored key and direction, cleans up
 * unknown values and marks the matching tab and radio button. Each tap updates the shared fields
 * and at once passes both values to the callback. When the sheet is dismissed, the current
 * non-empty values are saved back to the settings.
 */
package com.mivano.databox.photos.design.albumgallery

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.TabBar
import com.mivano.databox.uikit.widgets.TabSelectView

/**
 * The callback is optional. When it is null, choices are only saved on dismiss.
 */
class AlbumOrderMenuFragment @JvmOverloads constructor(val callback: IAlbumOrderCallback? = null) :
    BaseBottomSheetDialogFragment() {
    lateinit var bottomSheetDialog: BaseBottomSheetDialog
    lateinit var orderDirection: String
    lateinit var orderBy: String

    interface IAlbumOrderCallback {
        fun loadItem(orderDirection: String, orderBy: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity ?: return super.onCreateDialog(savedInstanceState)
        bottomSheetDialog =
            BaseBottomSheetDialog(
                requireActivity(),
                R.style.BottomFileCreateDialogStyle
            )
        // Both lateinit fields must be set before createLayout, because initViews and
        // getSelectItemObjects read them.
        orderDirection = AlbumSettings.getAlbumOrderDirection()
        orderBy = AlbumSettings.getAlbumOrderBy()
        createLayout(bottomSheetDialog)
        return bottomSheetDialog
    }

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        val root = View.inflate(context, R.layout.fragment_album_order_menu, null)
        dialog.addView(root)
        initViews(root)
    }

    private fun initViews(root: View) {
        val createAt = root.findViewById<RadioButton>(R.id.create_at)
        val updateAt = root.findViewById<RadioButton>(R.id.update_at)
        val fileCount = root.findViewById<RadioButton>(R.id.file_count)
        val tabStrip = root.findViewById<TabBar>(R.id.tab_select_view)
        val radioGroup = root.findViewById<RadioGroup>(R.id.tg_type)
        // The list order fixes the tab positions: 0 is "ASC" and 1 is "DESC". That is why
        // onTabSelected can look up the direction by position in this list.
        val selectItemObjects = getSelectItemObjects()
        // Picks the index of the selected item, or 0 if none is selected. For example, a stored
        // "DESC" gives index 1.
        val selectAt = selectItemObjects.let {
            var index = 0
            it.forEachIndexed { i, selectItemObject ->
                if (selectItemObject.selected) {
                    index = i
                }
                tabStrip.addTextTab(selectItemObject.itemText)
            }
            index
        }
        tabStrip.setSelectedPosition(selectAt)
        tabStrip.onTabClickListener = object : TabBar.OnTabClickListener {
            override fun onTabSelected(view: View, position: Int, title: String) {
                // The tab's own id replaces the direction, while the current orderBy is kept. The
                // callback therefore always gets a full pair.
                orderDirection = selectItemObjects[position].id

                callback?.loadItem(orderDirection, orderBy)
            }
        }

        // Unknown sort keys fall back to the creation time
        if (orderBy != "created_at" && orderBy != "updated_at" && orderBy != "file_count") {
            orderBy = "created_at"
        }
        // After the fallback above, exactly one branch matches, so one radio button always starts
        // checked.
        when (orderBy) {
            "updated_at" -> {
                radioGroup.check(updateAt.id)
            }
            "created_at" -> {
                radioGroup.check(createAt.id)
            }
            "file_count" -> {
                radioGroup.check(fileCount.id)
            }
        }
        createAt.setOnClickWithTracking {
            orderBy = "created_at"
            callback?.loadItem(orderDirection, orderBy)
        }
        updateAt.setOnClickWithTracking {
            orderBy = "updated_at"
            callback?.loadItem(orderDirection, orderBy)
        }
        fileCount.setOnClickWithTracking {
            orderBy = "file_count"
            callback?.loadItem(orderDirection, orderBy)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only non-empty values are saved.
        if (orderBy.isNotEmpty())
            AlbumSettings.setOrderBy(orderBy)
        if (orderDirection.isNotEmpty())
            AlbumSettings.setOrderDirection(orderDirection)
        super.onDismiss(dialog)
    }

    private fun getSelectItemObjects(): List<TabSelectView.SelectItemObject> {
        val list = ArrayList<TabSelectView.SelectItemObject>()
        // Any value other than "ASC", such as "asc" or an empty string, becomes "DESC".
        val validOrderDirection: String = when (orderDirection) {
            "ASC" -> {
                "ASC"
            }
            "DESC" -> {
                "DESC"
            }
            else -> {
                "DESC"
            }
        }
        // The cleaned value is written back, so the selected tab, later callbacks and the save in
        // onDismiss all use it.
        orderDirection = validOrderDirection
        list.add(TabSelectView.SelectItemObject().also {
            it.itemText = ContextUtils.getString(R.string.personal_album_order_asc)
            it.id = "ASC"
            it.selected =
                orderDirection == "ASC"
        })
        list.add(TabSelectView.SelectItemObject().also {
            it.itemText = ContextUtils.getString(R.string.personal_album_order_desc)
            it.id = "DESC"
            it.selected =
                orderDirection == "DESC"
        })
        return list
    }
}
