/*
 * Shows the backed-up photos of one device or one channel as a grid grouped by day, and loads the
 * next page when the list is scrolled to its end. The factory methods put the backup view and
 * either a device or a channel model into the arguments. onCreate makes the view model.
 * onViewCreated then builds the adapter and layout manager before it observes listData and
 * loadStatus. New list data resets the span count and the adapter, and the load status drives the
 * placeholder and spinner. Tapping an image opens a preview over every image item in the current
 * list.
 */
package com.mivano.databox.channelbackup.backupcontent.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.channelbackup.databinding.BackupAlbumFragmentBinding
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.idl.model.BackupView
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.design.localalbum.LocalAlbumAdapter
import com.mivano.databox.photos.recyclerview.AlbumImageItemViewHolder
import com.mivano.databox.photos.recyclerview.AlbumItemDecoration
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject

class BackupAlbumFragment : AbstractBackupContentFragment() {
    companion object {


        /**
         * Each factory sets only one model key, device or channel, next to the shared backup view
         * key.
         */
        fun newInstance(backupView: BackupView, data: BackupDeviceItemModel): BackupAlbumFragment {
            val fragment = BackupAlbumFragment()
            val bundle = Bundle()
            bundle.putSerializable("arg_key_backup_view", backupView)
            bundle.putSerializable("arg_key_data_device", data)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the device variant, but the model goes under the channel key instead.
         */
        fun newInstance(backupView: BackupView, data: BackupChannelItemModel): BackupAlbumFragment {
            val fragment = BackupAlbumFragment()
            val bundle = Bundle()
            bundle.putSerializable("arg_key_backup_view", backupView)
            bundle.putSerializable("arg_key_data_channel", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: BackupAlbumFragmentBinding
    lateinit var viewModel: BackupAlbumViewModel

    lateinit var mAdapter: LocalAlbumAdapter
    lateinit var mGridLayoutManager: GridLayoutManager


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BackupAlbumFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it outlives a recreated view, and its
        // LiveData values reach the new observers again.
        viewModel = ViewModelProvider(this)[BackupAlbumViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers are attached, because they use the lateinit mAdapter and
        // mGridLayoutManager, which throw if not yet assigned.
        initView()
        viewModel.listData.observe(viewLifecycleOwner) {
            // The span count is set before the data because the span size lookup uses the same
            // value for full-row items.
            mGridLayoutManager.setSpanCount(mAdapter.getImageSpanCount())
            mAdapter.setData(it)
            BizLaunchMonitor.recordEnd("page_backup_device_group")
        }
        viewModel.loadStatus.observe(viewLifecycleOwner) {
            updateLoadingState(it, binding.placeholder, deviceData, channelData)
            // The spinner shows only while loading an empty list, so fetching a further page never
            // covers images already on screen.
            binding.loadingView.visibility =
                if (it == ListLoadingStatusControl.Status.LOADING && viewModel.listData.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()
        loadNewData()
    }

    override fun loadNewData() {
        loadData(false)
    }

    /**
     * Null-safe reads mean the absent model adds null ids; for example, a fragment built with a
     * channel model sends null device id and type. loadNewData passes false, and the scroll
     * listener passes true.
     */
    fun loadData(loadMore: Boolean = false) {
        viewModel.loadData(
            backupView?.driveId,
            deviceData?.item?.deviceId,
            deviceData?.item?.deviceType,
            channelData?.item?.channel,
            loadMore
        )
    }

    private fun initView() {
        binding.placeholder.adjustPlaceHolderTopMargin(-150)
        // 列表显示
        mAdapter = LocalAlbumAdapter(activity, false)
        mAdapter.setOnItemClickListener(null)
        // 设置图片按天展示
        mAdapter.updateViewMode(AlbumViewMode.DAY, getParentWidth())
        mAdapter.setOnItemClickListener(object : AlbumImageItemViewHolder.OnItemClickListener {
          override fun onClick(
            v: View?,
            position: Int,
            imageGridObject: AlbumImageGridObject?,
            iCheckedListener: AlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?
          ) {
            // Taps on items without an image wrap object are ignored.
            val imageItemWrapObject =
                imageGridObject?.imageItemWrapObject ?: return

            // All image items loaded so far go to the preview, so it can move across them. If
            // listData has no value yet, only the tapped item is sent.
            val list =
                viewModel.listData.value?.filterIsInstance<AlbumImageGridObject>()?.map {
                    it.imageItemWrapObject
                }
            MainModuleApi.getInstance()?.nav2AlbumPreview(
                activity,
                PreviewObject.buildAlbumPreviewObject(
                    imageItemWrapObject,
                    list ?: listOf(imageItemWrapObject),
                    FileSource.ALBUM_CLOUD,
                    FileSourcePage.CLOUD_ALBUM
                )
            )
          }
        })

        // 列表默认三列
        mGridLayoutManager =
            GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        mGridLayoutManager.setRecycleChildrenOnDetach(true)
        // View type 1 takes one cell, and every other type fills the row. With a span count of 3,
        // a non-image row returns 3.
        mGridLayoutManager.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 类型1占一格，其余类型占满一行
                return if (mAdapter.getItemViewType(position) != 1) {
                    mAdapter.getImageSpanCount()
                } else {
                    1
                }
            }
        })
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(AlbumItemDecoration(activity, mAdapter))
        // With no item animator, items appear without change animations when setData replaces the
        // list.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = mGridLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads more only when the list cannot scroll further down and scrolling has
                // settled, so a drag or fling does not fire repeated requests.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadData(true)
                }
            }

        })
    }

    private fun getParentWidth(): Int {
        // Screen width minus 32dp; at 3x density on a 1080-pixel screen this gives 1080 − 96 =
        // 984. Without a context it falls back to the RecyclerView's width, which is 0 before
        // layout.
        return context?.let { DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(it)) - dp2px(it, 32f) }
            ?: binding.recyclerView.width
    }

}
