package com.mivano.databox.photos.clutter.duplicatedphoto

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.AlbumDataHelper
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.databinding.ActivityFilterDuplicatedBinding
import com.mivano.databox.photos.design.localalbum.LocalAlbumAdapter
import com.mivano.databox.photos.`object`.AlbumItemConvertHelper
import com.mivano.databox.photos.recyclerview.AlbumImageItemViewHolder
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.viewmodel.AlbumInteractionViewModel
import com.mivano.databox.photos.viewmodel.LocalAlbumInteractionViewModel
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.room.BackupSkipDbManager
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.google.android.material.appbar.AppBarLayout

import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterDuplicatedPhotoActivity : BaseActivity() {

    private val bindingLazy by inflateViewBinding(ActivityFilterDuplicatedBinding::inflate)
    private lateinit var adapter: LocalAlbumAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private val itemDecoration: GridLayoutDecoration = GridLayoutDecoration(4, true)
    private val albumInteractionViewModelDelegate by viewModels<LocalAlbumInteractionViewModel>()
    private val sourceId = "ALL"
    private var refreshDataProcessor: PublishProcessor<Int> = PublishProcessor.create()
    val binding get() = bindingLazy

    val albumInteractionViewModel: LocalAlbumInteractionViewModel
        get() = albumInteractionViewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        binding.close.setOnClickWithTracking {
            finish()
        }
        gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        gridLayoutManager.recycleChildrenOnDetach = true
        adapter = LocalAlbumAdapter(this, true)
        adapter.updateViewMode(AlbumViewMode.DUPLICATED, getParentWidth())
        adapter.setOnItemClickListener(onItemClickListener)
        adapter.setShowUploadStatus(false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(itemDecoration)

        filterData?.let {
            initAdapterJon()
        }
    }

    /**
     * Loads on IO and fills the grid on the main thread. The span count is copied from the adapter
     * before setData so rows are laid out with the duplicated view mode's column count.
     */
    fun initAdapterJon(): Job {
        return lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) {

                AlbumDataHelper.getAlbumData(filterData)
            }

            if (!data.isNullOrEmpty()) {
                gridLayoutManager.spanCount = adapter.imageSpanCount
                adapter.setData(data)
                binding.emptyView.root.visibility = View.GONE
            } else {
                adapter.setData(emptyList())
                binding.tvTitle.visibility = View.VISIBLE
                binding.emptyView.root.visibility = View.VISIBLE
            }
        }
    }

    private fun initListener() {
        albumInteractionViewModel.getInSelectModeLiveData().observe(this) {
            // Leaving select mode clears the selection data before the grid is redrawn without
            // checkboxes.
            if (!it) {
                albumInteractionViewModel.processMultiSelectData(emptyList(), false)
            }
            adapter.setInSelectState(it)
            adapter.notifyDataSetChanged()
            onSelectStateChange(it)
        }
        albumInteractionViewModel.getSelectAllActionLiveData().observe(this) {
            if (it == AlbumInteractionViewModel.SelectAllAction.SELECT_ALL) {
                adapter.getDataList().forEach { item ->
                    item.isSelected = true
                }
                processMultiSelect()
            } else if (it == AlbumInteractionViewModel.SelectAllAction.CANCEL_SELECT_ALL) {
                adapter.getDataList().forEach { item ->
                    item.isSelected = false
                }
                // Besides clearing the flags on the visible items, the manager's own selection is
                // cleared so processMultiSelect reads an empty list.
                AlbumDataSourceManager.clearSelected()
                processMultiSelect()
            }
        }
        albumInteractionViewModel.getSelectedItemsLiveData().observe(this) {
            onSelectDataChange(it.first, it.second)
        }

        binding.btnSelectAll.setOnClickWithTracking {
            if (albumInteractionViewModel.isSelectAll().value == true) {
                albumInteractionViewModel.cancelSelectAll()
            } else {
                albumInteractionViewModel.selectAll()
            }
        }
        binding.btnCancel.setOnClickWithTracking {
            if (albumInteractionViewModel.isInSelectMode()) {
                albumInteractionViewModel.setInSelectMode(false)
            }
        }
        binding.backup.setOnClickListener {
            val selectList = AlbumDataSourceManager.getLocalSelectedItems()
            TaskManager.batchUpload(
                AlbumItemConvertHelper.convertAlbumInterface2UploadObject(selectList),
                null
            )
            // Leaving select mode also clears the selection through the inSelectModeLiveData
            // observer.
            albumInteractionViewModel.setInSelectMode(false)
        }

        binding.backupAll.setOnClickWithTracking {
            // Uploads the whole handed-in list, regardless of any selection.
            filterData?.let { it->
                TaskManager.batchUpload(
                    AlbumItemConvertHelper.convertAlbumInterface2UploadObject(it),
                    null
                )
            }
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (filterData.isNullOrEmpty()) { // 没有数据时， 大标题不可见，此处避免小标题被展示
                return@OnOffsetChangedListener
            }
            // getGlobalVisibleRect is false once no part of the large title is on screen; only
            // then does the small title appear.
            val partNow = binding.largeTitle.getGlobalVisibleRect(Rect())
            binding.tvTitle.isVisible = partNow.not()
        })

        TaskManager.addMultiTaskListener("upload", true, mUploadTaskListener)
        registerProcessor()
    }

    private var refreshDataDisposable: Disposable? = null

    fun registerProcessor() {
        // Bursts of completed uploads collapse into at most one refresh per 3-second window;
        // throttleLast keeps the latest signal of each window, so the final completion still
        // triggers a reload.
        refreshDataDisposable = refreshDataProcessor.throttleLast(3, TimeUnit.SECONDS)
            .subscribe {
                // The throttled signal is delivered on RxJava's computation scheduler; refreshData
                // moves its work into lifecycleScope, which puts the UI updates back on the main
                // thread.
                refreshData()
            }
    }

    private val mUploadTaskListener = object : MultiTaskListener() {
        override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
            // Only completed tasks matter; the emitted value 1 is ignored by the subscriber.
            if (taskInfo?.taskState == TaskStateEnum.COMPLETED) {
                refreshDataProcessor.onNext(1)
            }
        }
    }

    private fun onSelectDataChange(selectedItems: List<AlbumItemInterface>, selectAll: Boolean) {
        if (albumInteractionViewModel.getInSelectModeLiveData().value == true) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text =
                getString(R.string.file_picker_selected_count, selectedItems.size)
        }

        if (selectAll) {
            binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.btnSelectAll.text = getString(R.string.btn_select_all)
        }

        // The backup button shows only while in select mode with at least one item selected.
        binding.backup.setVisibility(if (selectedItems.isNotEmpty() && albumInteractionViewModel.isInSelectMode()) View.VISIBLE else View.GONE)
    }

    private fun onSelectStateChange(inSelectState: Boolean) {
        binding.tvTitle.setVisibility(if (inSelectState) View.VISIBLE else View.GONE)
        binding.btnSelectAll.setVisibility(if (inSelectState) View.VISIBLE else View.GONE)
        binding.btnCancel.setVisibility(if (inSelectState) View.VISIBLE else View.GONE)
        binding.close.setVisibility(if (inSelectState) View.GONE else View.VISIBLE)
        if (inSelectState.not()) {
            binding.tvTitle.text = getString(R.string.filter_duplicated_photo_title)
        }
    }

    /**
     * Screen width less 32dp of padding, e.g. 1080px at density 3 gives 1080 - 96 = 984px.
     */
    fun getParentWidth(): Int = getDefaultDisplayMetric(this).widthPixels - dp2px(this, 32F)

    private fun processMultiSelect() {
        val selectList = AlbumDataSourceManager.getLocalSelectedItems()
        // Everything counts as selected when the selected count equals the adapter's item count,
        // so 0 of 0 also counts as all selected.
        val selectedAll = adapter.imageItemWrapObjects.size == selectList.size
        adapter.notifyDataSetChanged()
        albumInteractionViewModel.processMultiSelectData(selectList, selectedAll)
        albumInteractionViewModel.setIsSelectedAll(selectedAll)
    }

    private val onItemClickListener: AlbumImageItemViewHolder.OnItemClickListener =
        object : AlbumImageItemViewHolder.OnItemClickListener {

            override fun onClick(
                v: View?,
                position: Int,
                imageGridObject: AlbumImageGridObject?,
                iCheckedListener: AlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?
            ) {
                if (null == imageGridObject || null == imageGridObject.imageItemWrapObject)
                    return

                if (imageGridObject.imageItemWrapObject.isDataInvalid)
                    return

                val wrapObj: AlbumItemInterface = imageGridObject.imageItemWrapObject

                // Outside select mode a tap does nothing; a long press is needed to enter it.
                if (albumInteractionViewModel.isInSelectMode()) {
                    if (wrapObj.isSelected) {
                        iCheckedListener?.unCheck()
                        wrapObj.isSelected = false
                    } else {
                        iCheckedListener?.check()
                        wrapObj.isSelected = true
                    }

                    processMultiSelect()
                    return
                }
            }

            override fun onLongClick(
                v: View?,
                position: Int,
                imageGridObject: AlbumImageGridObject?,
                iCheckedListener: AlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?
            ): Boolean {
                if (null == imageGridObject || null == imageGridObject.imageItemWrapObject) {
                    return true
                }

                if (imageGridObject.imageItemWrapObject.isDataInvalid
                ) {
                    return true
                }
                // A long press only enters select mode and toggles the pressed item; during select
                // mode it is consumed without effect. It always returns true, so the press is
                // never passed on.
                if (!albumInteractionViewModel.isInSelectMode()) {
                    albumInteractionViewModel.setInSelectMode(true)
                    imageGridObject.imageItemWrapObject.isSelected =
                        !imageGridObject.imageItemWrapObject.isSelected
                    processMultiSelect()

                }
                return true
            }
        }

    fun produceData(entities: List<BackupSkipEntity>?): List<AlbumItemInterface> {
        val filterData = ArrayList<AlbumItemInterface>()
        val duplicatedIdList = entities?.map { entity -> entity.localPath }

        // Null or empty entities give an empty list without querying local images.
        if (!duplicatedIdList.isNullOrEmpty()) {
            val allPhotoData = AlbumDataSourceManager.getLocalImages(sourceId, AlbumSourceType.ALL)
            allPhotoData.forEach { aii ->
                if (aii.isLocalOnlyData && aii.contentPath.isNullOrEmpty().not() && duplicatedIdList.contains(
                        aii.contentPath
                    )
                ) {
                    filterData.add(aii)
                }
            }
        }
        return filterData
    }

    fun refreshData() {
        lifecycleScope.launch {
            // Re-reads the skip records for the current user and keeps only those with failCode
            // "duplicated", so items whose upload has since succeeded drop out of the list.
            val data = withContext(Dispatchers.IO) {
                val entities =
                    BackupSkipDbManager.getBackupSkipItems(AccountModuleApi.getInstance().getUserId())
                produceData(entities?.filter { it.failCode == "duplicated" })
            }
            filterData = data
            initAdapterJon()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed under the same "upload" key it was added with; the throttle subscription is
        // disposed so no refresh runs after destroy.
        TaskManager.removeMultiTaskListener(
            "upload",
            mUploadTaskListener
        )
        if (!isChangingConfigurations) {
            filterData = null
        }
        refreshDataDisposable?.dispose()
    }

    companion object {
        /**
         * Handoff slot between launch() and the new activity: it must be set before startActivity,
         * and while it is null initView loads nothing and backupAll uploads nothing. refreshData
         * overwrites it and onDestroy clears it.
         */
        @JvmField
        var filterData: List<AlbumItemInterface>? = null
        fun launch(context: Context, data: List<AlbumItemInterface>) {
            filterData = data
            val intent = Intent(context, FilterDuplicatedPhotoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
