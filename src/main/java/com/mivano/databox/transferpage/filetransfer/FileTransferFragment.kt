/*
 * Shows the file transfer list. The view model loads data into LiveData, which is observed and
 * passed to the adapter while an empty view is shown or hidden. Scrolling down to the last row
 * asks for more rows, and remote-delete and recycling bus events reload the list. Row clicks open
 * a folder or a preview, the path opens the parent folder aimed at the file, and more opens a
 * detail sheet. initView reads OnBoardingTaskManager's mark time before onResume stores the
 * current time.
 */
package com.mivano.databox.transferpage.filetransfer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.task.OnBoardingTaskManager
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.transferpage.databinding.FragmentFileTransferBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class FileTransferFragment : SpmManualFragment(), FileTransferAdapter.ItemClickListener {
    private lateinit var binding: FragmentFileTransferBinding
    private lateinit var adapter: FileTransferAdapter
    private var iconNewTime: Long = 0L
    /**
     * viewModels() scopes the view model to this fragment, so it outlives recreated views. The
     * viewModel property only forwards to it.
     */
    private val viewModelDelegate: FileTransferViewModel by viewModels()
    private val viewModel: FileTransferViewModel
        get() = viewModelDelegate

    /**
     * Shared by both bus subscriptions. It is cleared per view and disposed only when the fragment
     * is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFileTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // Must run after initView because the observer calls the lateinit adapter. LiveData hands
        // the latest value to the observer once it is active, so loading before observe is not
        // lost.
        initData()
        initSubscription()
    }

    private fun initData() {
        viewModel.loadFileTransfer()
        viewModel.fileTransferData.observe(viewLifecycleOwner, Observer{
            // On an empty result the empty view is shown and the adapter is given the empty list.
            if (it.isNullOrEmpty()){
                binding.fileTransferEmpty.root.isVisible = true
                adapter.setData(it)
            } else {
                binding.fileTransferEmpty.root.isVisible = false
                adapter.setData(it)
            }
        })
    }

    private fun initSubscription() {
        // Both events reload the list on the main thread. The subscriptions last until the view
        // is destroyed.
        compositeDisposable.addAll(
            RxBusUtil.listen(FileDeleteRemoteEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.loadFileTransfer()
                },
            RxBusUtil.listen(FileRecyclingEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.loadFileTransfer()
                }
        )
    }

    override fun onResume() {
        super.onResume()
        OnBoardingTaskManager.saveLocalMarkTime(System.currentTimeMillis())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the container usable, so initSubscription can add new subscriptions when
        // the view is created again.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() is final. Anything added to the container afterwards is disposed at once.
        compositeDisposable.dispose()
    }

    private fun initView() {
        // Runs from onViewCreated, before onResume saves the current time.
        iconNewTime = OnBoardingTaskManager.getLocalMarkTime()
        adapter = FileTransferAdapter()
        adapter.setItemClickListener(this)
        adapter.setIconNewTime(iconNewTime)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        binding.fileTransferEmpty.exploreBottle.setOnClickWithTracking {
            MainModuleApi.getInstance()?.navigate(
                requireContext(),
                Uri.Builder().scheme("smartdrive").authority("miniapp").appendPath("openapp")
                    .appendQueryParameter("miniAppId", "YOUR_MINI_APP_ID")
                    .appendQueryParameter("page", "pages/index/index").build()
            )
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls are checked. Example: with 20 rows, a last visible index
                // of 19 is >= 19, so more rows are requested. This happens on each downward scroll
                // callback while the last row is visible. With no rows, itemCount - 1 is -1, so
                // the fallback of 0 also triggers a request.
                if (dy > 0) {
                    val lastVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                    if (lastVisibleItem >= adapter.itemCount - 1) {
                        viewModel.loadMoreFileTransfer()
                    }
                }
            }
        })
    }

    override fun onItemClick(data: FileObject) {
        // A folder opens the browse route with its own id as folderId. A file opens a preview
        // instead.
        if (data.isFolder) {
            val uri = Uri.Builder().scheme("smartdrive").authority("folder").appendPath("browse")
                .appendQueryParameter("driveId", data.driveId)
                .appendQueryParameter("folderId", data.fileId)
                .build()
            MainModuleApi.getInstance()?.navigate(requireContext(), uri)
        } else {
            // The preview list holds only this file.
            val previewObject = PreviewObject.buildPreviewObject(data, listOf(data))
            MainModuleApi.getInstance()?.nav2FilePreview(requireContext(), previewObject)
        }
    }

    override fun onPathClick(data: FileObject) {
        // Opens the parent folder and passes the file's id as targetFileId.
        val uri = Uri.Builder().scheme("smartdrive").authority("folder").appendPath("browse")
            .appendQueryParameter("driveId", data.driveId)
            .appendQueryParameter("folderId", data.parentFileId)
            .appendQueryParameter("targetFileId", data.fileId)
            .build()
        MainModuleApi.getInstance()?.navigate(requireContext(), uri)
    }

    override fun onMoreClick(data: FileObject) {
        // childFragmentManager throws when the fragment is not attached, so a late click is
        // ignored.
        if (!isAdded) return
        // If either the factory or the call returns null, no sheet is shown.
        ModuleApiFactory.get(MainModuleApi::class.java)?.fileDetailBottomSheetDialogFragment(data, FileSource.RESOURCE_DOCUMENT_TAB)
            ?.show(childFragmentManager, null)
    }
}
