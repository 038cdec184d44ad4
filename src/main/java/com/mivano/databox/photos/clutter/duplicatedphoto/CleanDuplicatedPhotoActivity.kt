/*
 * Shows groups of duplicated cloud album photos, lets the user select groups, and moves every file
 * but the first in each selected group to the recycle bin. onCreate asks the view model for the
 * summary and first page and registers observers, then wires the list, scroll paging and buttons.
 * The adapter reports selection changes back through onItemSelectChanged, which rebuilds the
 * select-all and clean buttons from the adapter's selection. After a successful deletion the
 * summary is refetched and the first page reloaded once the adapter has dropped the deleted
 * groups.
 */
package com.mivano.databox.photos.clutter.duplicatedphoto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.OperationStatus
import com.mivano.common.util.SizeUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.databinding.ActivityCleanDuplicatedPhotoBinding
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedFileModel
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.uikit.activity.inflateViewBinding

class CleanDuplicatedPhotoActivity : BaseActivity(), DuplicatedPhotoAdapter.ItemSelectChangeListener {

    val binding: ActivityCleanDuplicatedPhotoBinding by inflateViewBinding(ActivityCleanDuplicatedPhotoBinding::inflate)

    /**
     * Built lazily and shared by the RecyclerView, the selection callbacks and
     * cleanDuplicatedPhotos, which reads its selected groups.
     */
    val adapter: DuplicatedPhotoAdapter by lazy {
        DuplicatedPhotoAdapter()
    }

    private val viewModel by viewModels<CleanDuplicatedPhotoViewModel>()

    companion object {
        @JvmStatic
        fun navigate(context: Context) {
            context.startActivity(Intent(context, CleanDuplicatedPhotoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initData runs before initView, but the LiveData observers only deliver once the activity
        // is started, by which time initView has attached the adapter.
        initData()
        initView()
    }

    private fun initView() {
        // Push the toolbar below the status bar
        val toolbarsRl = binding.toolbarsRl
        val params = toolbarsRl.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins replaces all four margins, so any left, right or bottom margin from the
        // layout becomes 0.
        params.setMargins(0, ImmersiveStatusBarUtil.getStatusBarHeight(this), 0, 0)
        toolbarsRl.layoutParams = params
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        adapter.setListener(this)
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls are checked. With 20 rows, the next page is requested once
                // position 19 is visible. If the layout manager were not linear, the position
                // falls back to 0 and paging would only trigger with at most one row.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager
                    val lastVisibleItem =
                        (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                    val totalItemCount = adapter.itemCount
                    if (lastVisibleItem >= totalItemCount - 1) {
                        viewModel.loadMoreDuplicatedList()
                    }
                }
            }
        })
        binding.clean.setOnClickWithTracking {
            SpmUtil.click("Button-click_album_duppic_clear")
            cleanDuplicatedPhotos()
        }
        binding.ivClose.setOnClickWithTracking {
            finish()
        }
    }

    private fun initData() {
        viewModel.getDuplicatedPhotoInfo()
        viewModel.loadDuplicatedList()
        // The header combines the group count with the total size, formatted by SizeUtil from a
        // double.
        viewModel.getDuplicatedPhotoInfoData().observe(this) {
            val size = SizeUtil.getFormatSize(it.totalSize.toDouble())
            binding.duplicatedPhotoCount.text = getString(
                R.string.album_clean_duplicated_photo_info,
                it.totalGroupCount,
                size
            )
        }
        viewModel.getDuplicatedListData().observe(this) {
            // An empty first page shows the empty view and hides select-all; a non-empty page
            // replaces the adapter's data, while later pages are appended through setMoreData.
            if (it.isEmpty()) {
                binding.empty.visibility = View.VISIBLE
                binding.btnSelectAll.visibility = View.GONE
            } else {
                binding.btnSelectAll.visibility = View.VISIBLE
                adapter.setData(it)
            }
        }
        viewModel.getMoreDuplicatedListData().observe(this) {
            adapter.setMoreData(it)
        }
    }

    /**
     * Collects one DocumentItem per file to delete, all under the backup drive id. A group of 3
     * files yields the files at indices 1 and 2. Groups with null files or a single file add
     * nothing, so the dialog may receive an empty list.
     */
    fun cleanDuplicatedPhotos() {
        val documentItems = mutableListOf<DocumentItem>()
        val fileDrivId = AlbumBackupManager.getInstance().driveId
        adapter.getSelectedData().forEach { model ->
            model.files?.let {
                if (it.size > 1) {
                    // Keep the first file of each group, delete the rest
                    for (i in 1 until it.size) {
                        val fileId = it[i].fileId ?: ""
                        documentItems.add(DocumentItem(fileDrivId, fileId))
                    }
                }
            }
        }
        FileObjectUtils.showRecycleBinDialog(
            fileSource = FileSource.ALBUM_CLOUD,
            activity = this,
            selectedFileObjects = documentItems,
        ) { status ->
            if (status == OperationStatus.SUCCESS) {
                viewModel.getDuplicatedPhotoInfo()
                adapter.deleteSelectedDataSuccess {
                    // The first page is reloaded only after the adapter finishes removing the
                    // selected groups, so the new data arrives after the removal.
                    viewModel.loadDuplicatedList()
                }
            }
        }
    }

    /**
     * Called by the adapter on every selection change. The select-all click handler is replaced
     * each time, so the same button toggles between selecting and clearing all groups.
     */
    override fun onItemSelectChanged(isAllSelected: Boolean, hasItemSelected: Boolean) {
        if (isAllSelected) {
            binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
            binding.btnSelectAll.setOnClickWithTracking {
                SpmUtil.click("Button-click_album_duppic_cancel_select")
                adapter.selectAllItem(false)
            }
        } else {
            binding.btnSelectAll.text = getString(R.string.btn_select_all)
            binding.btnSelectAll.setOnClickWithTracking {
                adapter.selectAllItem(true)
            }
        }
        // The clean button becomes visible on the first selection change and stays visible; from
        // then on only its enabled state, text and background follow the selection.
        binding.clean.visibility = View.VISIBLE
        if (hasItemSelected) {
            binding.clean.isEnabled = true
            // The pair's first and second values fill the two placeholders of the count string in
            // that order.
            val selectedInfo = adapter.getSelectedInfo()
            binding.clean.text =
                getString(
                    R.string.album_clean_duplicated_photo_count,
                    selectedInfo.first,
                    selectedInfo.second
                )
            binding.clean.setBackgroundResource(R.drawable.bg_radius_20_theme_primary)
        } else {
            binding.clean.isEnabled = false
            binding.clean.text = getString(R.string.album_clean_duplicated_photo)
            binding.clean.setBackgroundResource(R.drawable.bg_radius_20_gray_gradient)
        }
    }

    override fun getPageName(): String? {
        return "page_album_new_clear_duplicatepic"
    }

    override fun getPageSpmCnt(): String? {
        return "smartdrive.b98361472"
    }

    /**
     * Previews only the first file of the tapped group, as a one-item album list. The click is
     * tracked before any checks, so it is counted even when nothing opens.
     */
    override fun onImageClick(model: DuplicatedFileModel) {
        val firstFile = model.files?.firstOrNull()
        SpmUtil.click("Button-click_album_duppic_view")
        firstFile?.let { fileModel ->
            val fileObject = FileObject.fromModel(fileModel)
            var albumItem: AlbumItemInterface? = null
            // Only image and video files are turned into album items; any other file type leaves
            // albumItem null, and no preview is opened.
            when (fileObject) {
                is ImageFileObject -> {
                    albumItem = AlbumItemFactory.buildFrom(fileObject)
                }

                is VideoFileObject -> {
                    albumItem = AlbumItemFactory.buildFrom(fileObject)
                }

                else -> {}
            }
            albumItem?.let {
                val albumItemList: List<AlbumItemInterface> = listOf(it)
                MainModuleApi.getInstance()?.nav2AlbumPreview(
                    this,
                    PreviewObject.buildAlbumPreviewObject(
                        selectedItem = it,
                        listList = albumItemList,
                        fromSource = FileSource.CLEAN_DUPLICATE_PHOTO,
                        fromSourcePage = FileSourcePage.CLEAN_DUPLICATED_PHOTO
                    )
                )
            }
        }
    }
}
