/*
 * Shows a drive's recoverable files as a list grouped by deletion time, and lets the user restore
 * or permanently clear the selected ones. The drive id comes from the fragment arguments and is
 * used to build the ViewModel in onCreate and the list in onViewCreated. The ViewModel's list
 * LiveData feeds the adapter through makeLisItemObject, and actions such as load-more,
 * pull-to-refresh and dialog confirms call back into the ViewModel. Selection changes and
 * refreshes are passed to the host through onToolbarListener.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.FragmentFileRecoveryBinding

open class FileRecoveryFragment : SpmManualFragment() {

    /**
     * Set by the host; when null, selection counts and refresh events are dropped.
     */
    var onToolbarListener: OnToolbarListener? = null

    private lateinit var binding: FragmentFileRecoveryBinding

    /**
     * Stays null when the arguments carry no drive id, so every `viewModel?.` call below then does
     * nothing.
     */
    private var viewModel: FileRecoveryViewModel? = null

    /**
     * Assigned only in initView, which runs from onViewCreated when a drive id is present;
     * onResume and both click handlers read it.
     */
    lateinit var adapter: FileRecoveryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory passes the drive id into the ViewModel; ViewModelProvider only calls it when
        // no instance exists yet for this fragment, so a recreated view reuses the loaded list.
        arguments?.getString(EXTRA_DRIVE_ID)?.let { driveId ->
            viewModel = ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return FileRecoveryViewModel(driveId) as T
                    }
                }
            ).get(FileRecoveryViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFileRecoveryBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(EXTRA_DRIVE_ID)?.let {
            initView(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Redraws every row when the page becomes visible again.
        adapter.notifyDataSetChanged()
    }

    fun initView(driveId: String) {
        adapter = FileRecoveryAdapter(object : FileRecoveryAdapter.ListListener {
            override fun onLoadMoreData() {
                viewModel?.loadMoreList()
            }

            override fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean) {
                onToolbarListener?.changeSelectedItems(selectedCount, isSelectAll)
            }
        })
        // Pull-to-refresh tells the host to refresh its page message, then reloads the list from
        // the start.
        binding.swipeRefreshLayout.setOnRefreshListener {
            onToolbarListener?.pageMessageRefresh()
            viewModel?.initList()
        }
        binding.recyclerView.adapter = adapter

        // On failure the shown list stays as it was and only the refresh spinner stops; an empty
        // success swaps in the empty view and resets the host's selection to none.
        viewModel?.listLiveData?.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val list = result.getOrThrow()
                adapter.changeData(makeLisItemObject(list))
                if (list.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.llEmptyView.visibility = View.VISIBLE
                    onToolbarListener?.changeSelectedItems(0, false)
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.llEmptyView.visibility = View.GONE
                }
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // First load; its result arrives through the observer registered above.
        viewModel?.initList()
    }

    fun onClickClear(tabIndex: Int) {
        // The selection is captured now, so confirming later acts on these items even if the
        // selection changes while the dialog is open.
        val selectedItems = adapter.getSelectedItems()
        if (selectedItems.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return
        }
        val dialogFragment =
            FileRecoveryClearDialogFragment.newInstance()
        dialogFragment.listener = object :
            FileRecoveryClearDialogFragment.OnClickFileRecoveryClearListener {
            override fun onClickCancel() {
                dialogFragment.dismissAllowingStateLoss()
            }

            override fun onClickConfirm() {
                CustomToast.showToast(R.string.file_recovery_clear_in_progress)
                viewModel?.clearFiles(selectedItems)
                dialogFragment.dismissAllowingStateLoss()
            }
        }
        // The dialog is attached to childFragmentManager with no tag.
        dialogFragment.show(childFragmentManager, null)
    }

    fun onClickRecovery(tabIndex: Int) {
        val selectedItems = adapter.getSelectedItems()
        if (selectedItems.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            return
        }
        // The tab index only picks the FileSource the confirm dialog is given.
        FileRecoveryConfirmDialogFragment.newInstance(getFileSourceByTab(tabIndex))
            .also { dialogFragment ->
                dialogFragment.listener = object :
                    FileRecoveryConfirmDialogFragment.OnClickFileRecoveryConfirmListener {
                    override fun onClickCancel() {
                        dialogFragment.dismissAllowingStateLoss()
                    }

                    override fun onClickConfirm() {
                        viewModel?.recoveryFiles(selectedItems)
                        dialogFragment.dismissAllowingStateLoss()
                    }

                }
                dialogFragment.show(
                    this,
                    FileRecoveryConfirmDialogFragment::class.java.simpleName
                )
            }
    }

    /**
     * Only 0 maps to RESOURCE_DOCUMENT_TAB; 1, 2, negative or larger values all give
     * BACK_UP_DOCUMENT_TAB.
     */
    fun getFileSourceByTab(tabIndex: Int): FileSource {
        return when (tabIndex) {
            0 -> FileSource.RESOURCE_DOCUMENT_TAB
            1 -> FileSource.BACK_UP_DOCUMENT_TAB
            2 -> FileSource.BACK_UP_DOCUMENT_TAB
            else -> {
                FileSource.BACK_UP_DOCUMENT_TAB
            }
        }
    }

    /**
     * 按照文件的删除时间，做成 组 -> 子 的分层对象（ArrayList）
     * ※ 注意顺序，组、子、组、子、……
     * AbstractListItemObject
     *      GroupItem
     *      └── child1
     *      └── child2
     *      └── child3
     */
    private fun makeLisItemObject(listData: List<FileRecoveryItem>): List<AbstractListItemObject> {
        val arrayList = ArrayList<AbstractListItemObject>()

        // 首先用降序排序
        val sortedList = listData.sortedByDescending { it.gmtDeleted.time }
        // 按照时间作为 key，把数据分类
        val grouped = mutableMapOf<String, MutableList<FileRecoveryItem>>()
        // mutableMapOf keeps insertion order, so groups come out newest first. For example, items
        // deleted at 10:00 and 09:00 with the same key and one older item give [group, child,
        // child, group, child].
        for (item in sortedList) {
            val dateKey = DateUtil.formatDayTime(item.gmtDeleted.time)
            val listForDate = grouped.getOrPut(dateKey) { mutableListOf() }
            listForDate.add(item)
        }
        // 把根据 key 归类的数据做成 组 - 子 的分层结构
        for ((key, items) in grouped) {
            // Each group header holds its whole item list, and its children follow it directly in
            // the flat list.
            arrayList.add(FileRecoveryGroupItem(key, items))
            items.forEach {
                arrayList.add(FileRecoveryChild(it))
            }
        }

        return arrayList
    }

    /**
     * Subclasses can override this to supply a different tab title.
     */
    open fun getTabName(): String {
        return ContextUtils.getString(R.string.backup_space_title)
    }

    /**
     * Implemented by the host to mirror list state in its toolbar.
     */
    interface OnToolbarListener {
        fun pageMessageRefresh()
        fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean)
    }

    companion object {
        /**
         * Argument key for the drive id; without it neither the ViewModel nor the list is set up.
         */
        const val EXTRA_DRIVE_ID = "extra_drive_id"
    }
}
