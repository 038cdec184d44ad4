/*
 * Shows one folder level of a backup's files as a paged list, opening subfolders in a new activity
 * and other files in a preview. The factory methods put the backup view, either a device or a
 * channel model, and an optional folder id into the arguments. onCreate passes that folder id to
 * the view model, and loadData combines it with the inherited backupView, deviceData and
 * channelData to request a page. The view model's listData and loadStatus LiveData then fill the
 * adapter and switch the placeholder and spinner, and a scroll listener asks for further pages.
 */
package com.mivano.databox.channelbackup.backupcontent.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.channelbackup.backupcontent.BackupFileFolderActivity
import com.mivano.databox.channelbackup.databinding.BackupFileListFragmentBinding
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.idl.model.BackupView
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.adapter.DocumentCompactListAdapter
import com.mivano.databox.filepages.document.adapter.DocumentListAdapter

class BackupFileListFragment : AbstractBackupContentFragment() {

    companion object {

        const val ARG_KEY_FOLDER_ID = "arg_key_folder_id"

        /**
         * Device variant: stores the model under the device key only, so no channel model is put
         * in the arguments; a null currentFolderId is stored as null and later skipped in
         * onCreate.
         */
        fun newInstance(
            backupView: BackupView,
            data: BackupDeviceItemModel,
            currentFolderId: String? = null
        ): BackupFileListFragment {

            val fragment = BackupFileListFragment()
            val arguments = Bundle()
            arguments.putSerializable(
                "arg_key_backup_view",
                backupView
            )
            arguments.putSerializable(
                "arg_key_data_device",
                data
            )
            arguments.putString(ARG_KEY_FOLDER_ID, currentFolderId)

            fragment.arguments = arguments

            return fragment
        }

        /**
         * Channel variant: same layout as the device factory, but the model goes under the channel
         * key instead.
         */
        fun newInstance(
            backupView: BackupView,
            data: BackupChannelItemModel,
            currentFolderId: String? = null
        ): BackupFileListFragment {

            val fragment = BackupFileListFragment()
            val arguments = Bundle()
            arguments.putSerializable(
                "arg_key_backup_view",
                backupView
            )
            arguments.putSerializable(
                "arg_key_data_channel",
                data
            )
            arguments.putString(ARG_KEY_FOLDER_ID, currentFolderId)

            fragment.arguments = arguments

            return fragment
        }
    }

    lateinit var binding: BackupFileListFragmentBinding

    lateinit var viewModel: BackupFileListViewModel

    /**
     * Stays null if initView returns early for lack of an activity, which turns the listData
     * observer's setNewData into a no-op.
     */
    var mCurrentAdapter: BaseDocumentAdapter? = null

    var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * Assigned only in initView after an activity is found, so reading it before onViewCreated, or
     * without an activity, throws.
     */
    lateinit var mCompactListAdapter: DocumentCompactListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = BackupFileListFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so loaded pages and the folder id survive configuration
        // changes; the folder id is overwritten only when the argument is non-null, otherwise the
        // view model's default stays.
        viewModel = ViewModelProvider(this)[BackupFileListViewModel::class.java]

        arguments?.getString(ARG_KEY_FOLDER_ID)?.let {
            viewModel.currentFolderId = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Each emission replaces the whole adapter contents and ends the launch timing for
        // page_backup_device_group.
        viewModel.listData.observe(viewLifecycleOwner) {
            mCurrentAdapter?.setNewData(it)

            BizLaunchMonitor.recordEnd("page_backup_device_group")
        }

        viewModel.loadStatus.observe(viewLifecycleOwner) {

            updateLoadingState(it, binding.placeholder, deviceData, channelData)

            // Spinner only covers an empty list: a LOADING status while 20 items are already
            // shown, as during load-more, keeps it GONE so the list stays visible.
            binding.loadingView.visibility =
                if (it == ListLoadingStatusControl.Status.LOADING &&
                    viewModel.listData.value.isNullOrEmpty()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * First-load hook of the base fragment; it fetches the first page rather than appending.
     */
    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()

        loadNewData()
    }

    override fun loadNewData() {
        loadData(false)
    }

    /**
     * For a channel backup deviceData is expected to be absent, so deviceId and deviceType reach
     * the view model as null, and likewise channelId for a device backup.
     */
    fun loadData(loadMore: Boolean = false) {
        val driveId = backupView?.driveId
        val deviceId = deviceData?.item?.deviceId
        val deviceType = deviceData?.item?.deviceType
        val channelId = channelData?.item?.channel

        viewModel.loadData(
            driveId,
            deviceId,
            deviceType,
            channelId,
            loadMore,
        )
    }

    private fun initView() {

        // Negative value pulls the empty-state placeholder upward by 150.
        binding.placeholder.adjustPlaceHolderTopMargin(-150)

        val context = activity ?: return

        mLinearLayoutManager = LinearLayoutManager(context)

        mCompactListAdapter = DocumentCompactListAdapter(this, true).also {
            // Child-view clicks are forwarded with the adapter cast to DocumentListAdapter and the
            // clicked position.
            it.setOnItemChildClickListener { adapter, _, position ->
                handleRecycleViewItemClickEvent(adapter as DocumentListAdapter, position)
            }
        }
        binding.recycleView.adapter = mCompactListAdapter
        binding.recycleView.layoutManager = mLinearLayoutManager

        mCurrentAdapter = mCompactListAdapter

        // 当底部滚动时自动加载下一页
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down; checking
                // only on IDLE fires one request per stop, and also fires when a short list fits
                // on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(
                        1
                    )
                ) {
                    loadData(true)
                }
            }
        })
    }

    fun handleRecycleViewItemClickEvent(adapter: DocumentListAdapter, position: Int) {
        val context = activity ?: return

        // A position with no item, such as one past the data end, is ignored.
        val item = adapter.getItem(position) ?: return

        if (item.isFolder) {
            // Opens a new folder screen carrying the same backup view, device and channel data
            // plus this folder's id and name.
            BackupFileFolderActivity.launch(
                context,
                backupView,
                deviceData,
                channelData,
                item.fileId,
                item.name
            )
            return
        }

        // No preview is opened when the main module API is unavailable.
        val mainModuleApi = MainModuleApi.getInstance() ?: return

        // The preview receives the tapped file plus the fileObjects of all loaded items, dropping
        // items without one, tagged with the backup-list source.
        mainModuleApi.nav2FilePreview(
            context,
            PreviewObject.buildPreviewObject(
                item.fileObject,
                adapter.data.mapNotNull {
                    it.fileObject
                },
                FileSource.MY_BACKUP_LIST
            )
        )
    }

}
