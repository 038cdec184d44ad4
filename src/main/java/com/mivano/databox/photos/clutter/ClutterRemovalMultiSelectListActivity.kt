/*
 * Shows a grid of photos, grouped under title rows, from which the user picks items to remove as
 * clutter. makeLisItemObject builds the rows for the adapter, and the adapter reports taps through
 * the listener callbacks. Each tap updates ClutterRemovalViewModel first and then sets the
 * matching selection on the adapter. The view model's selected-items LiveData drives the title
 * text, the select-all label and whether the bottom menu shows. Subclasses fill in the full item
 * list, the bottom menu and bottom-of-list loading through the open hooks.
 */
package com.mivano.databox.photos.clutter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.SizeUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.SupportThumbnailFile
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.clutter.objects.AbstractListItemObject
import com.mivano.databox.photos.clutter.objects.ListImageItemObject
import com.mivano.databox.photos.clutter.objects.ListTitleItemObject
import com.mivano.databox.photos.clutter.objects.PaddingItemObject
import com.mivano.databox.photos.databinding.ActivityClutterRemovalMultiselectListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.GirdFlexboxLayoutManager
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

open class ClutterRemovalMultiSelectListActivity : BaseActivity(),
    ClutterRemovalMultiSelectListAdapter.OnItemsInteractionListener {

    val binding by inflateViewBinding(ActivityClutterRemovalMultiselectListBinding::inflate)

    val mAdapter: ClutterRemovalMultiSelectListAdapter = ClutterRemovalMultiSelectListAdapter(this)

    val mViewModel by viewModels<ClutterRemovalViewModel>()

    /**
     * Built on first use from a month pattern string resource, formatted in the device's default
     * locale.
     */
    val dateFormat by lazy {
        SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_month),
            Locale.getDefault()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews and initViewModels touch the binding's
        // views.
        setContentView(binding.root)
        initViews()
        initViewModels()
    }

    private fun initViews() {
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = GirdFlexboxLayoutManager(this)
        val space = this.dp2px(1F)
        (binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Sets the right margin to minus twice 1dp, so the list extends 2dp past its parent's
            // right edge. This only happens when the layout params support margins.
            rightMargin = -(space + space)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. With 50 items, onBottomScroll runs whenever the
                // holder at position 44 is bound, so it can fire on many scroll events in a row.
                if (dy > 0) {
                    val adapter = recyclerView.adapter ?: return
                    recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - SCROLL_BOTTOM_OFFSET)
                        ?.let { onBottomScroll() }
                }
            }
        })
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }
        binding.tvSelectAll.setOnClickWithTracking {
            val selectedItems = mViewModel.selectedItems
            // Toggles the selection. If anything is selected, those ids are cleared in the adapter
            // and then in the view model. Otherwise everything is selected, but the view model
            // only receives getAllItems, which is empty unless a subclass overrides it.
            if (selectedItems.isNotEmpty()) {
                mAdapter.setItemSelectedStateByFileIds(selectedItems.map { it.getFileId() }, false)
                mViewModel.clearAllSelectedItems()
            } else {
                mAdapter.selectAllItems()
                mViewModel.updateMultiSelectionItems(getAllItems(), true)
            }
        }

        initBottomMenuBar()
    }

    open fun initViewModels() {
        mViewModel.selectedItemsLiveData.observe(this) {
            // Any non-empty selection shows the bottom menu and puts the selected count in the
            // title.
            if (it.isNotEmpty()) {
                binding.bottomMenuBar.visibility = View.VISIBLE
                binding.tvTitle.text = getString(R.string.yp_document_select_mode_title, it.size.toString())
                binding.tvSelectAll.text = getString(R.string.cancel_selection)
            } else {
                binding.bottomMenuBar.visibility = View.GONE
                binding.tvTitle.text = getString(R.string.choose_image)
                binding.tvSelectAll.text = getString(R.string.btn_select_all)
            }
        }
    }

    open fun getAllItems(): List<FileObject> {
        return emptyList()
    }

    override fun onTitleSelectToggleClick(files: List<FileObject>, isSelectAll: Boolean) {
        mViewModel.updateMultiSelectionItems(files, isSelectAll)
        mAdapter.setItemSelectedStateByFileIds(files.map { it.getFileId() }, isSelectAll)
    }

    override fun onImageViewHolderClick(fileObject: FileObject) {
        // The view model returns the item's new state after toggling, and the adapter copies that
        // state.
        val selected = mViewModel.updateMultiSelectionItems(fileObject)
        mAdapter.setItemSelectedStateByFileId(fileObject.getFileId(), selected)
    }

    override fun getFileThumbnailPath(fileObject: FileObject): String {
        // Uses filePath first. For thumbnail-capable files it then tries the big thumbnail, and
        // finally the plain thumbnail.
        return fileObject.filePath ?: if (fileObject is SupportThumbnailFile) {
            fileObject.bigThumbnailPath ?: fileObject.thumbnail
        } else {
            fileObject.thumbnail
        }
    }

    fun makeLisItemObject(
        listData: List<FileObject>,
        selector: (FileObject) -> String
    ): List<AbstractListItemObject> {

        val list = mutableListOf<AbstractListItemObject>()

        // groupBy keeps the order in which keys first appear. Keys "A","B","A" give: title A, file
        // 1, file 3, title B, file 2, then one padding row.
        listData.groupBy(selector).forEach { (key, groupList) ->
            val allSelected = mViewModel.selectedGroupsKeys.contains(key)
            val titleItemObject = ListTitleItemObject(key, groupList).apply {
                // A group whose key is in selectedGroupsKeys counts as fully selected. Otherwise
                // the title starts at 0 selected.
                numOfSelected = if (allSelected) groupList.size else 0
            }
            list.add(titleItemObject)
            groupList.forEach { file ->
                val selected = if (allSelected) {
                    true
                } else {
                    mViewModel.isItemSelected(file.getFileId())
                }
                list.add(ListImageItemObject(file, titleItemObject).apply {
                    this.isSelected = selected
                })
                // Writes each row's state back, so the view model matches the rows just built.
                mViewModel.updateMultiSelectionItems(file, selected)
            }
        }
        list.add(PaddingItemObject())
        return list
    }

    fun getFormattedSize(size: Double, round: Boolean = true): String {
        var formatSize = SizeUtil.getFormatSize(size)
        // With round false, or with no decimal point, SizeUtil's text is returned unchanged.
        // roundToInt rounds ties upward, so "2.5 GB" becomes "3 GB".
        if (round) {
            // Round the numeric part and keep the unit, e.g. "1.6 MB" -> "2 MB"
            if (formatSize.contains('.')) {
                formatSize =
                    formatSize.split(' ').first().toDouble().roundToInt().toString() + " " +
                            formatSize.split(' ').last()
            }
        }
        return formatSize
    }

    open fun initBottomMenuBar() {}

    open fun onBottomScroll() {}

    companion object {
        // Items from the end at which onBottomScroll is triggered
        const val SCROLL_BOTTOM_OFFSET = 6
    }
}
