/*
 * Shows the download tab of the transfer list on top of the base progress list fragment. It sets
 * the empty-state text and the working-list adapter, and refreshes the progress area whenever the
 * download task counts change. addListeners and removeListeners register and unregister the same
 * listener object under the "download" key, so both must keep using that one instance. A
 * local-file button opens the local file browser, but only once storage permission is granted.
 */
package com.mivano.databox.transferpage.download

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.transferpage.BaseProgressListFragment
import com.mivano.databox.transferpage.BaseWorkListAdapter
import com.mivano.databox.transferpage.R
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo

class DownloadListFragment : BaseProgressListFragment() {

    /**
     * Only count changes trigger a refresh here; byte progress and per-task state callbacks are
     * received but ignored.
     */
    private val taskListener = object : MultiTaskListener() {
        override fun onProgressChanged(currentSize: Long, totalSize: Long, progress: Int) {
        }

        override fun onNumChanged(
            dealNum: Int, totalNum: Int, runningNum: Int,
            pendingNum: Int, pauseNum: Int,
        ) {
            refreshProgressInfo()
        }

        override fun onTaskStateChanged(taskInfo: TaskInfo?, cTaskId: String?, streamId: String?) {
        }
    }

    override fun initViews() {
        super.initViews()
        val descTv = mRootView.findViewById<TextView>(R.id.work_list_empty_title)
        descTv.setText(R.string.download_list_no_record)
        mWorkingAdapter = BaseWorkListAdapter(this@DownloadListFragment, true)
        mWorkingList.adapter = mWorkingAdapter
    }

    override fun addListeners() {
        TaskManager.addMultiTaskListener("download", false, taskListener)
    }

    override fun removeListeners() {
        TaskManager.removeMultiTaskListener("download", taskListener)
    }

    override fun refreshProgressInfo() {
        // Forwards to the base overload with true, so the listener can refresh without passing any
        // argument.
        super.refreshProgressInfo(true)
    }

    override fun setupCheckLocalFile() {
        // Nothing happens when the base layout supplies no local-file button.
        mCheckLocalFile?.let { localFileBtn ->
            localFileBtn.visibility = View.VISIBLE
            localFileBtn.setOnClickWithTracking {
                PermissionRequestHelper.requestStoragePermission(requireActivity()) { _, _, granted ->
                    if (granted == PackageManager.PERMISSION_GRANTED) {
                        MainModuleApi.getInstance()?.launchLocalFileBrowseListActivity(requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Reports no page name, and the next method reports no spm value either.
     */
    override fun getPageName(): String? = null

    override fun getPageSpmCnt(): String? = null
}
