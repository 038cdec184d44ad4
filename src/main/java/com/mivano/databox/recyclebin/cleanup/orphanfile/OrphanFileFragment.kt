/*
 * Shows a drive's orphan files in a list and lets the user delete selected ones or all of them
 * after a confirmation dialog. onCreate builds an OrphanFileViewModel only when a drive id
 * argument is present, and onViewCreated then wires the buttons, binds the adapter, observes the
 * view model's list result and starts the first load. The adapter's listener forwards load-more
 * requests to the view model and selection changes to onToolbarListener, and swaps the two action
 * buttons. Remote delete and move events from the RxBus remove matching file ids from the adapter
 * until the fragment is destroyed.
 */
package com.mivano.databox.recyclebin.cleanup.orphanfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.util.RxUtil
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.FragmentOrphanFileListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

open class OrphanFileFragment : SpmManualFragment() {

    companion object {
        /**
         * Argument key read in onCreate; if it is missing, viewModel stays null and every
         * viewModel?. call in this fragment does nothing.
         */
        const val EXTRA_DRIVE_ID = "extra_drive_id"
    }

    /**
     * The host implements this to mirror the list's selection state in its toolbar; calls arrive
     * through the adapter's listener.
     */
    interface OnToolbarListener {
        fun changeSelectedItems(selectedCount: Int, isSelectedAll: Boolean)

        fun changeSelectMode(isSelectMode: Boolean)
    }

    private lateinit var binding: FragmentOrphanFileListBinding

    /**
     * Null when no drive id argument was passed.
     */
    private var viewModel: OrphanFileViewModel? = null

    /**
     * Holds the RxBus subscriptions made in initView; they are cleared in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Built with the fragment, before binding exists, so changeSelectMode must only fire after
     * onCreateView has inflated the layout.
     */
    val adapter = OrphanFileListAdapter(object : OrphanFileListAdapter.ListListener {
        override fun onLoadMoreData() {
            viewModel?.loadMoreList()
        }

        override fun changeSelectedItems(selectedCount: Int, isSelectedAll: Boolean) {
            onToolbarListener?.changeSelectedItems(selectedCount, isSelectedAll)
        }

        override fun changeSelectMode(isSelectMode: Boolean) {
            onToolbarListener?.changeSelectMode(isSelectMode)
            // In select mode only the clean button is shown, otherwise only clear-all; item change
            // animations run only outside select mode.
            if (isSelectMode) {
                binding.btnClearAll.isVisible = false
                binding.btnClean.isVisible = true
            } else {
                binding.btnClearAll.isVisible = true
                binding.btnClean.isVisible = false
            }
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                !isSelectMode
        }
    })

    var onToolbarListener: OnToolbarListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory passes driveId into the view model constructor, and ViewModelProvider
        // returns the existing instance for this fragment when one is already stored.
        arguments?.getString(EXTRA_DRIVE_ID)?.also { driveId ->
            viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return OrphanFileViewModel(driveId) as T
                }
            })[OrphanFileViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOrphanFileListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun initView() {
        // A null list means delete everything; the clean button passes the adapter's current
        // selection.
        RxUtil.setOnShakeProofClickListener(binding.btnClearAll) { clickDeleteFile(null) }
        RxUtil.setOnShakeProofClickListener(binding.btnClean) { clickDeleteFile(adapter.getSelectedItems()) }
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel?.listLiveData?.observe(viewLifecycleOwner) { result ->
            result
                .onSuccess { orphanFiles ->
                    adapter.changeData(orphanFiles)
                    // An empty list shows the empty view and hides both buttons; a non-empty list
                    // shows only clear-all and leaves btnClean to changeSelectMode.
                    if (orphanFiles.isEmpty()) {
                        binding.llEmptyView.isVisible = true
                        binding.btnClean.isVisible = false
                        binding.btnClearAll.isVisible = false
                    } else {
                        binding.llEmptyView.isVisible = false
                        binding.btnClearAll.isVisible = true
                    }
                }
            // NeedReinitializeException restarts loading with initList; any other failure is
            // ignored and the adapter keeps its current data.
            result.exceptionOrNull()?.also { exception ->
                if (exception is NeedReinitializeException) {
                    viewModel?.initList()
                }
            }
        }
        // Files deleted remotely or moved elsewhere drop out of this list; null file ids are
        // skipped, and removal runs on the main thread.
        val deleteOb = RxBusUtil.listen(FileDeleteRemoteEvent::class.java)
            .map { event -> event.metaList }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { metaList ->
                adapter.removeData(metaList.mapNotNull { meta -> meta.fileId })
            }
        val moveOb = RxBusUtil.listen(FileMoveEvent::class.java)
            .map { event -> event.metaList }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { metaList ->
                adapter.removeData(metaList.mapNotNull { meta -> meta.fileId })
            }
        compositeDisposable.addAll(
            deleteOb,
            moveOb
        )
        // Called after the observer is registered, so the first result reaches it.
        viewModel?.initList()
    }

    /**
     * Asks for confirmation and deletes [files], or every orphan file when [files] is null.
     */
    fun clickDeleteFile(files: List<FileObject>?) {
        // With no items there is nothing to delete, so no dialog is shown.
        if (adapter.itemCount == 0) {
            return
        }
        MaterialDialog(requireContext())
            .title(R.string.orphan_file_clear)
            .message(R.string.delete_from_recycle_bin_content_open_file_recovery) {
                lineSpacing(1.2f)
            }
            .positiveButton(R.string.delete_from_recycle_bin_positive_open_file_recovery) {
                // A null list calls deleteAllFiles; otherwise deleteFiles gets the given list.
                // Both need the activity, and if the fragment has no activity the click returns
                // without deleting.
                if (files == null) {
                    viewModel?.run {
                        deleteAllFiles(activity ?: return@positiveButton)
                    }
                } else {
                    viewModel?.run {
                        deleteFiles(activity ?: return@positiveButton, files)
                    }
                }
            }
            .negativeButton(R.string.btn_cancel)
            .show()
    }

    /**
     * Open so subclasses can give the tab a different title.
     */
    open fun getTabName(): String {
        return ContextUtils.getString(R.string.backup_space_title)
    }

}
