package com.mivano.databox.photos.backup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.network.PanNetworkCallback
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.clutter.duplicatedphoto.FilterDuplicatedPhotoActivity
import com.mivano.databox.photos.common.AlbumDataHelper
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.db.FileDAODelegateImpl
import com.mivano.databox.photos.databinding.FragmentAlbumBackupBinding
import com.mivano.databox.photos.design.localalbum.LocalAlbumAdapter
import com.mivano.databox.photos.design.remotealbum.RemoteAlbumActivity
import com.mivano.databox.photos.recyclerview.AlbumItemDecoration
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.BackupError
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.room.BackupSkipDbManager
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.mivano.pantransfer.util.BackUpSetting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class AlbumBackUpFragment : SpmManualFragment(), AlbumBackUpCallback {

    companion object {
        const val TAG = "AlbumBackUpFragment"
    }

    lateinit var mNoticeView: BackUpNoticeView
    lateinit var mAdapter: LocalAlbumAdapter
    lateinit var mGridLayoutManager: GridLayoutManager

    private val sourceId = "ALL"
    lateinit var binding: FragmentAlbumBackupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlbumBackupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        TaskManager.addBackupListener(backupListener, true)
        AlbumBackupTaskProducer.liveData.observe(viewLifecycleOwner) { detail ->
            refreshBackupCount(detail.count.remaining)
            refreshBackupState(detail.status, detail.error)
            showCheckFilterView()
        }
    }

    fun showCheckFilterView() {
        val close = AlbumSettings.getDuplicatedPhotoTipsClosed()
        if (close) {
            binding.filterPhotoContainer.visibility = View.GONE
            return
        }
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                val allItems = BackupSkipDbManager.getBackupSkipItems(
                    AccountModuleApi.getInstance().getUserId()
                )
                val duplicatedItems = allItems?.filter { it.failCode == "duplicated" }
                produceData(duplicatedItems)
            }
            (activity as? AlbumBackupActivity)?.updateFilterBackupIcon(list.isNotEmpty())

            if (list.isNotEmpty()) {
                binding.filterPhotoContainer.visibility = View.VISIBLE
                val count = list.size
                setSpannableString(count)
            } else {
                binding.filterPhotoContainer.visibility = View.GONE
            }
        }
    }

    fun produceData(backupSkipList: List<BackupSkipEntity>?): List<AlbumItemInterface> {
        val result = mutableListOf<AlbumItemInterface>()
        val pathList = backupSkipList?.map {
            it.localPath
        }
        if (pathList.isNullOrEmpty()) return result
        val localOnlyList = AlbumDataSourceManager.getLocalImages(sourceId, AlbumSourceType.ALL)
        localOnlyList.forEach {
            if (it.isLocalOnlyData) {
                if (!it.contentPath.isNullOrEmpty() && pathList.contains(it.contentPath)) {
                    result.add(it)
                }
            }
        }
        return result
    }

    fun navToDuplicatedPhotoActivity() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                val allItems = BackupSkipDbManager.getBackupSkipItems(
                    AccountModuleApi.getInstance().getUserId()
                )
                val duplicatedItems = allItems?.filter { it.failCode == "duplicated" }
                produceData(duplicatedItems)
            }
            activity?.let {
                FilterDuplicatedPhotoActivity.launch(it, list)
            }
        }
    }

    fun setSpannableString(count: Int) {
        val allText = getString(R.string.filter_backup_count, count)
        val spannable = SpannableString(allText)
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(requireContext(), R.color.ui_theme_primary)
        )
        val index = allText.indexOf(count.toString())
        spannable.setSpan(
            colorSpan, index, index + count.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.filterCount.setText(spannable)
    }

    private fun initView() {
        mNoticeView = BackUpNoticeView(context)
        mNoticeView.init(this)
        binding.headerContainer.addView(mNoticeView, 0)

        mGridLayoutManager = GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false)
        mGridLayoutManager.recycleChildrenOnDetach = true
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // items of view type 1 take a single cell, all others span the image span count
            override fun getSpanSize(position: Int): Int =
                if (mAdapter.getItemViewType(position) != 1) mAdapter.getImageSpanCount() else 1
        }
        mAdapter = LocalAlbumAdapter(activity, true)
        mAdapter.setOnItemClickListener(null)
        mAdapter.updateViewMode(AlbumViewMode.TRANSFER, getParentWidth())
        mAdapter.setShowUploadStatus(false)

        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = mGridLayoutManager
        binding.recyclerView.addItemDecoration(AlbumItemDecoration(activity, mAdapter))

        binding.checkCount.setOnClickWithTracking {
            navToDuplicatedPhotoActivity()
        }
        binding.close.setOnClickWithTracking {
            AlbumSettings.saveDuplicatedPhotoTipsClosed(true)
            binding.filterPhotoContainer.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AlbumDataSourceManager.init(sourceId)
    }

    override fun onDetach() {
        PanNetworkCallback.removeNetworkChangedCallback(TAG)
        super.onDetach()
    }

    override fun onCancel() {
        AlbumBackupTaskProducer.stop()
    }

    private val backupStatisticFlow = PublishProcessor.create<List<TaskInfo>>()

    private val backupListener = object : MultiTaskListener() {
        override fun onTaskQueueChanged(
            statisticalList: MutableList<TaskInfo>?,
            overallList: MutableList<TaskInfo>?
        ) {
            backupStatisticFlow.onNext(statisticalList)
        }
    }

    private val statisticDisposable = backupStatisticFlow
        .throttleLatest(1000, TimeUnit.MILLISECONDS)
        .onBackpressureLatest()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ list ->
            onDataUpdate(list?.filter {
                it.taskState != TaskStateEnum.COMPLETED && it.taskState != TaskStateEnum.ABORT
            })
        }, { error ->
            TraceUtil.error(TAG, "bindStatisticFlowError", error)
        })

    override fun onDestroy() {
        super.onDestroy()
        TaskManager.removeBackupListener(backupListener)
        statisticDisposable.dispose()
    }

    private fun onDataUpdate(list: List<TaskInfo>?) {
        val fmList = list?.map { it.filePath }
        val localList = AlbumDataSourceManager.getLocalImages(fmList)
        val albumData: List<AbstractAlbumItemObject>? =
            if (!localList.isNullOrEmpty()) {
                AlbumDataHelper.getAlbumData(AlbumBackupTaskProducer.backupItems + localList)
            } else {
                AlbumDataHelper.getAlbumData(AlbumBackupTaskProducer.backupItems)
            }
        if (!albumData.isNullOrEmpty()) {
            hideEmptyView()
        } else {
            showEmptyView()
        }

        mGridLayoutManager.spanCount = mAdapter.getImageSpanCount()
        mAdapter.setData(albumData)
    }

    private fun showEmptyView() {
        binding.recyclerView.visibility = View.GONE
        mNoticeView.visibility = View.GONE

        // 如果允许自动备份
        if (BackUpSetting.isAllowAutoBackup(context)) {
            val count = FileDAODelegateImpl().queryRemoteCount()
            if (count == null) {
                binding.backUpEmptyView.tvPlaceholder.setText(R.string.backup_list_backup_finish)
            } else {
                val totalCount = (count[0] + count[1])
                if (totalCount <= 0) {
                    binding.backUpEmptyView.tvPlaceholder.setText(R.string.backup_list_backup_finish)
                } else {
                    binding.backUpEmptyView.tvPlaceholder.text = getString(R.string.backup_list_backup_finish_total_count, totalCount)
                }
            }
            binding.backUpEmptyView.btnPlaceholder.setText(R.string.back_to_album)
            binding.backUpEmptyView.imgPlaceholder.setImageResource(R.drawable.ic_camera_64)
            binding.backUpEmptyView.btnPlaceholder.setOnClickWithTracking {
                context?.let {
                    RemoteAlbumActivity.navigate(it)
                }
            }
            binding.backUpEmptyView.btnPlaceholder.visibility = View.VISIBLE
            binding.backUpEmptyView.tvRemindNo.visibility = View.INVISIBLE
        } else {
            binding.backUpEmptyView.tvPlaceholder.setText(R.string.backup_list_no_record)
            binding.backUpEmptyView.imgPlaceholder.setImageResource(R.drawable.ic_file_64)
            if (BackUpSetting.isAutoBackupRemind()) {
                binding.backUpEmptyView.btnPlaceholder.setText(R.string.turn_on_auto_backup)
                binding.backUpEmptyView.btnPlaceholder.setOnClickWithTracking {
                    trackClick("backup_list_open_backup")
                    val intent = Intent(context, BackupSettingActivity::class.java)
                    context?.startActivity(intent)
                }
                binding.backUpEmptyView.btnPlaceholder.visibility = View.VISIBLE
                binding.backUpEmptyView.tvRemindNo.visibility = View.VISIBLE
                binding.backUpEmptyView.tvRemindNo.setOnClickWithTracking {
                    binding.backUpEmptyView.btnPlaceholder.visibility = View.INVISIBLE
                    binding.backUpEmptyView.tvRemindNo.visibility = View.INVISIBLE
                    BackUpSetting.hideAutoBackupRemind()
                }
            } else {
                binding.backUpEmptyView.btnPlaceholder.visibility = View.INVISIBLE
                binding.backUpEmptyView.tvRemindNo.visibility = View.INVISIBLE
            }
        }
        binding.backUpEmptyView.root.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        mNoticeView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.backUpEmptyView.root.visibility = View.GONE
    }

    fun refreshBackupCount(remaining: Int) {
        if (remaining == 0) {
            showEmptyView()
        } else {
            hideEmptyView()
            mNoticeView.updateCount(remaining)
        }
    }

    fun refreshBackupState(state: BackupState?, error: BackupError?) {
        context?.also { ctx ->
            mNoticeView.setCountVisible(state == BackupState.RUNNING || state == BackupState.PAUSE)
            when {
                state === BackupState.FAILED -> {
                    val text = when (error) {
                        BackupError.NoWIFI -> ctx.getString(R.string.back_up_pause_no_wifi)
                        BackupError.QuotaExhausted -> ctx.getString(R.string.back_up_pause_no_cloud_space)
                        BackupError.NoNetwork -> ctx.getString(R.string.back_up_network_disconnect)
                        else -> ctx.getString(R.string.album_backup_pause_bottom_msg)
                    }
                    mNoticeView.setCountVisible(false)
                    mNoticeView.updateMessage(text)
                }
                state == BackupState.RUNNING -> {
                    mNoticeView.setCountVisible(true)
                    mNoticeView.updateMessage(ContextUtils.getString(R.string.backup_running))
                }
                state == BackupState.PAUSE -> {
                    if (!NetworkUtil.isWifi() &&
                        !BackUpSetting.isAllowCellular(ctx) && BackUpSetting.isAllowAutoBackup(ctx)
                    ) {
                        mNoticeView.setCountVisible(false)
                        mNoticeView.updateMessage(ContextUtils.getString(R.string.back_up_pause_no_wifi))
                    } else {
                        mNoticeView.setCountVisible(true)
                        mNoticeView.updateMessage(ContextUtils.getString(R.string.backup_pausing))
                    }
                }
            }
        }
        mNoticeView.updateNoticeState(state === BackupState.PAUSE)
    }

    override fun onResume() {
        super.onResume()
        binding.recyclerView.itemAnimator = null
        showCheckFilterView()
    }

    private fun getParentWidth(): Int {
        context?.also {
            val dm = getDefaultDisplayMetric(it)
            val width = DisplayMetrics.getwidthPixels(dm) - it.dp2px(32f)
            return width
        }
        return binding.recyclerView.width
    }

}
