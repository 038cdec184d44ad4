/*
 * Binds one document page of the preview list. A local file gets an "open with another app" panel.
 * A cloud file is previewed in an embedded browser, or it is shown as an action panel with a
 * download button when it is shared or large. convert picks the local or cloud path; the cloud
 * path then reads the file's existing download task to restore progress, registers a download
 * listener for the item view, and wires the button to open a finished download or start one.
 * Download listeners and the pause/continue toggle all write into the same progress bar, size text
 * and button views through showDownloadingInfo and showNormalInfo. Tags on the item view record
 * which file and listener are currently bound to it.
 */
package com.mivano.databox.preview.recyclerview

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.R
import com.mivano.databox.preview.webview.PreviewBrowser
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

class PreviewDocViewHolder : BasePreviewViewHolder {

    /**
     * Last task info read by setResumeTaskListener for the bound file; it stays null until that
     * lookup succeeds and is set to null when the lookup returns no task.
     */
    var taskInfo: TaskInfo? = null
    var mFileDownActionControl: FileDownActionControl? = null

    constructor(callback: PreviewAdapter.PreviewAdapterCallback?) : super(callback)

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        super.convert(helper, item, adapter, onItemClickListener)
        // A null item is a binding error: it is reported through DebugUtil and ExceptionUtil and
        // the row is left unbound.
        if (item == null) {
            DebugUtil.throwWhenDebug("preview bind view with error type object")
            ExceptionUtil.report("preview bind view with error type object")
            return
        }

        val layoutAction = helper.getView<ViewGroup>(R.id.layout_action)
        // Nothing is bound for an item without a file object, not even size or icon.
        val fileObject = item.fileObject ?: return

        // Size and icon are set on both paths; download progress later overwrites the size text
        // with "completed/total".
        helper.setText(R.id.tv_file_size, SizeUtil.getFormatSize(fileObject.getSize()))
        helper.setImageResource(R.id.image_view, fileObject.iconResId)

        // Only a local-source list whose file also reports local data takes the local path; any
        // other file, even in a local list, gets the cloud path with downloads.
        if (mCallback.fileSource == FileSource.LOCAL_FILE && item.fileObject.dataFromLocal()) {
            setLocalFileView(helper, layoutAction, item)
        } else {
            setCloudFileView(helper, item, onItemClickListener, adapter, layoutAction)
        }
    }

    fun setLocalFileView(
        helper: BaseViewHolder,
        layoutAction: ViewGroup,
        item: PreviewItemObject
    ) {
        // If the view is not a PreviewBrowser, the method returns before any view changes.
        val previewBrowser = helper.getView<View>(R.id.preview_browser) as? PreviewBrowser ?: return
        previewBrowser.visibility = View.GONE
        val llButton = helper.getView<View>(R.id.ll_button)
        llButton.setOnClickWithTracking {
            mCallback.onClickOpenByExternalApp(item)
        }
        layoutAction.visibility = View.VISIBLE
        helper.setText(R.id.tv_tips_title, item.fileObject.name)

        showNormalInfo(helper, item.fileObject.filePath, item.fileObject)
        showOpenByExternalAppIcon(helper, false)
    }

    fun setCloudFileView(
        helper: BaseViewHolder,
        item: PreviewItemObject,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?,
        adapter: PreviewAdapter,
        layoutAction: ViewGroup
    ) {
        val fileObject = item.fileObject
        val previewBrowser = helper.getView<View>(R.id.preview_browser) as? PreviewBrowser ?: return

        // Full-screen tap handling is attached to the browser only when PreviewFileConfig allows
        // it for this item.
        if (PreviewFileConfig.enableFullScreen(item)) {
            setOnItemClickListener(previewBrowser, onItemClickListener, helper, adapter);
        }

        when {
            // Branch order matters: a shared file always gets the share notice, even when it is
            // big, and only unshared files are checked for size and then for Wi-Fi.
            fileObject.isFromShare -> {
                loadSharePreviewAction(helper, layoutAction, fileObject)
            }
            SizeUtil.isBigFile(fileObject.size) -> {
                // A big file is previewed only on Wi-Fi and only if the callback's URL check
                // answers true; off Wi-Fi it shows the action panel with the download button
                // instead.
                if (NetworkUtil.isWifi()) {
                    checkUrlBeforeLoad(helper, previewBrowser, layoutAction, fileObject)
                } else {
                    loadAction(helper, layoutAction, fileObject)
                }
            }
            else -> {
                loadData(previewBrowser, layoutAction, fileObject)
            }
        }
        // Registers tv_cancel as a child click so taps reach the adapter's child-click handling,
        // where onItemChildClicked toggles pause and resume.
        helper.addOnClickListener(R.id.tv_cancel)
        // setResumeTaskListener sets the views from any existing task, while setTaskListeners
        // follows later progress and state changes.
        setResumeTaskListener(helper, fileObject)
        setTaskListeners(helper, item)

        val llButton = helper.getView<View>(R.id.ll_button)
        llButton.setOnClickWithTracking {
            // The task state of this file is looked up on each tap. Only a completed download
            // opens the file; otherwise the button starts a download.
            TaskManager.getDownloadInfoByFileId(
                fileObject.fileId,
                object : TaskManager.TaskInfoListener<TaskInfo> {
                    override fun onSuccess(taskInfo: TaskInfo?) {
                        if (taskInfo?.taskState == TaskStateEnum.COMPLETED) {
                            mCallback.onClickOpenByExternalApp(item)
                        } else {
                            downloadToLocal(helper, item)
                        }
                    }

                    // If the lookup fails, the button still tries a download.
                    override fun onFail(code: String, reason: String) {
                        downloadToLocal(helper, item)
                    }
                })
        }
    }

    override fun onItemChildClicked(
        previewItemObject: PreviewItemObject,
        view: View?,
        position: Int
    ) {
        super.onItemChildClicked(previewItemObject, view, position)
        if (view == null) {
            return
        }
        val fileObject = previewItemObject.fileObject
        when (view.id) {
            R.id.tv_cancel -> {
                // Only a TextView is handled; if the cast fails, the tap is ignored.
                val tvProgress = view as? TextView
                if (tvProgress != null) {
                    val context = tvProgress.context
                    val text = tvProgress.text
                    // The label names the action the tap performs: "pause" pauses and flips the
                    // label to "continue", and any other text resumes and flips it back to
                    // "pause". These are the same labels that showDownloadingInfo sets.
                    if (TextUtils.equals(text, context.getString(R.string.download_list_pause))) {
                        tvProgress.text =
                            context.getString(R.string.download_list_continue)
                        val fileId = fileObject.fileId
                        TaskManager.pauseDownloading(fileId)
                    } else {
                        tvProgress.text =
                            context.getString(R.string.download_list_pause)
                        val fileId = fileObject.fileId
                        TaskManager.resumeDownloading(fileId)
                    }
                }
            }
        }
    }

    /**
     * Asks for storage permission with the callback fragment's context and starts the download
     * only when permission is granted; a denial does nothing.
     */
    fun downloadToLocal(helper: BaseViewHolder, item: PreviewItemObject) {
        val fragment = mCallback.fragment
        PermissionRequestHelper.requestStoragePermission(fragment?.context) { requestCode, permissions, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                startDownload(helper, item)
            }
        }

    }


    fun checkUrlBeforeLoad(
        helper: BaseViewHolder,
        previewBrowser: PreviewBrowser,
        layoutAction: ViewGroup,
        fileObject: FileObject
    ) {
        // The callback decides whether the big file may be previewed and answers through the
        // lambda from previewStrategy: true loads the browser, false shows the action panel.
        mCallback.checkUrlBeforePreviewDocument(fileObject, previewStrategy(previewBrowser, layoutAction, fileObject, helper))
    }

    fun previewStrategy(
        previewBrowser: PreviewBrowser,
        layoutAction: ViewGroup,
        fileObject: FileObject,
        helper: BaseViewHolder
    ): (showPreview: Boolean) -> Unit {
        // Captures the views and the file, so the callback only has to supply the Boolean to
        // choose between loadData and loadAction.
        val previewStrategy: (showPreview: Boolean) -> Unit = { showPreview: Boolean ->
            if (showPreview) {
                loadData(previewBrowser, layoutAction, fileObject)
            } else {
                loadAction(helper, layoutAction, fileObject)
            }
        }
        return previewStrategy
    }

    /**
     * Shows the action panel; for shared files it also hides the download button and sets the
     * title to the too-big-for-share notice.
     */
    fun loadAction(helper: BaseViewHolder, layoutAction: ViewGroup, fileObject: FileObject) {
        layoutAction.visibility = View.VISIBLE
        if (fileObject.isFromShare) {
            helper.setGone(R.id.ll_button, false)
            helper.setText(R.id.tv_tips_title, R.string.preview_file_too_big_for_share_preview)
        }
    }

    /**
     * Shared files get this notice whatever their size, with the download button hidden.
     */
    fun loadSharePreviewAction(
        helper: BaseViewHolder,
        layoutAction: ViewGroup,
        fileObject: FileObject
    ) {
        layoutAction.visibility = View.VISIBLE
        if (fileObject.isFromShare) {
            helper.setGone(R.id.ll_button, false)
            helper.setText(R.id.tv_tips_title, R.string.preview_file_for_share_preview)
        }
    }

    fun loadData(
        previewBrowser: PreviewBrowser,
        layoutAction: ViewGroup,
        fileObject: FileObject
    ) {
        // The action panel is hidden because the browser shows the document itself.
        layoutAction.visibility = View.GONE
        var docPreviewUrl = PreviewFileConfig.getDocPreviewUrl(fileObject)
        if (!fileObject.isFromShare) {
            // Only unshared files get the read-only flag; the text is appended as is, so a URL "u"
            // becomes "u?edit=false".
            docPreviewUrl += "?edit=false"
        }
        // When the browser already shows this exact URL, it is reloaded rather than loaded again,
        // so rebinding the same document refreshes the page.
        if (TextUtils.equals(previewBrowser.getCurrentUrl(), docPreviewUrl)) {
            previewBrowser.reload()
        } else {
            previewBrowser.loadUrl(docPreviewUrl)
        }
    }

    /**
     * Starts a download through TaskManager when storage permission is held. Without permission,
     * it requests it and calls itself again from the permission callback, so the permission check
     * runs again before any download starts.
     */
    fun startDownload(
        helper: BaseViewHolder,
        item: PreviewItemObject,
        downloadTaskListener: TaskManager.DownloadTaskListener? = null
    ) {
        if (PermissionRequestHelper.hasStoragePermission()) {
            TaskManager.downloadWithDefaultToast(item.fileObject, false, mapOf(), downloadTaskListener)
        } else {
            val fragment = mCallback.fragment
            PermissionRequestHelper.requestStoragePermission(fragment?.context) { requestCode, permissions, grantResult ->
                startDownload(helper, item)
            }
        }

    }

    /**
     * Reads the file's existing download task and sets the views to match: RUNNING and PAUSED show
     * the progress views, and COMPLETED shows the open button. Other states, or a failed lookup,
     * change nothing.
     */
    fun setResumeTaskListener(helper: BaseViewHolder, fileObject: FileObject) {
        val fileId = fileObject.fileId
        TaskManager.getDownloadInfoByFileId(
            fileId,
            object : TaskManager.TaskInfoListener<TaskInfo> {
                override fun onSuccess(taskInfo: TaskInfo?) {
                    this@PreviewDocViewHolder.taskInfo = taskInfo
                    when (taskInfo?.taskState) {
                        TaskStateEnum.COMPLETED -> showNormalInfo(
                            helper,
                            taskInfo.filePath,
                            fileObject
                        )
                        TaskStateEnum.PAUSED -> {
                            val progressBar =
                                helper.getView<ProgressBar>(R.id.file_downloading_progress)
                            // Percent is computed from bytes: 250 of 1000 completed gives 25.
                            // coerceAtLeast(1) makes a zero file size divide by 1 instead of by
                            // zero.
                            progressBar.progress =
                                (taskInfo!!.completedSize * 100 / taskInfo.fileSize.coerceAtLeast(1)).toInt()
                            // The size text becomes two formatted sizes joined by "/": completed,
                            // then total.
                            helper.setText(
                                R.id.tv_file_size, StringUtils.getAppendString(
                                    SizeUtil.getFormatSize(taskInfo.completedSize),
                                    "/",
                                    SizeUtil.getFormatSize(taskInfo.fileSize)
                                )
                            )
                            showDownloadingInfo(helper, true)
                        }
                        TaskStateEnum.RUNNING -> showDownloadingInfo(helper, false)
                        else -> {
                        }
                    }
                }

                override fun onFail(code: String, reason: String) {
                }
            })
    }


    /**
     * Registers a download listener for the item view once, remembered through the view's tags.
     */
    fun setTaskListeners(helper: BaseViewHolder, previewItemObject: PreviewItemObject) {
        // Fetched once, so every callback of the listener writes to this row's progress bar.
        val mFileDownloadingProgress =
            helper.getView<ProgressBar>(R.id.file_downloading_progress)
        // The tags hold the file and listener of the last registration on this view; a tag of any
        // other type counts as absent.
        val tagFileObject = helper.itemView.getTag(R.id.tag_file_item)
        val tagFileTaskListener = helper.itemView.getTag(R.id.tag_task_listener)
        val taggedFile = if (tagFileObject is FileObject) {
            tagFileObject
        } else {
            null
        }
        val taggedTaskListener = if (tagFileTaskListener is SingleTaskListener) {
            tagFileTaskListener
        } else {
            null
        }
        // If the item view already has a listener for this same file, nothing is registered. A
        // listener whose file is no longer tagged on the item view ignores its updates.
        if (taggedTaskListener != null && taggedFile != null &&
            TextUtils.equals(taggedFile.fileId, previewItemObject.fileObject.fileId)
        ) {
            return
        }

        val downloadTaskListener: SingleTaskListener = object : SingleTaskListener() {
            override fun onStateChanged(
                taskInfo: TaskInfo,
                taskState: TaskStateEnum,
                taskId: String,
                fileId: String
            ) {
                // Compares by reference to the tagged object, not by file id.
                if (helper.itemView.getTag(R.id.tag_file_item) !== previewItemObject.fileObject) {
                    return
                }
                // Running and paused both show the progress views, with the label chosen by
                // whether the task is paused. Completion switches back to the open button. Failure
                // only shows a toast and leaves the views as they were.
                if (taskState == TaskStateEnum.RUNNING || taskState == TaskStateEnum.PAUSED) {
                    showDownloadingInfo(helper, taskState == TaskStateEnum.PAUSED)
                } else if (taskState == TaskStateEnum.COMPLETED) {
                    showNormalInfo(
                        helper,
                        taskInfo.filePath,
                        previewItemObject.fileObject
                    )
                } else if (taskState == TaskStateEnum.FAILED) {
                    CustomToast.showToast(R.string.file_download_state_fail)
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(
                taskInfo: TaskInfo,
                completedSize: Long,
                totalSize: Long,
                progress: Int
            ) {
                if (helper.itemView.getTag(R.id.tag_file_item) !== previewItemObject.fileObject) {
                    return
                }
                // Uses the listener's own progress value directly, unlike the byte-based percent
                // computed for a paused task.
                mFileDownloadingProgress.progress = progress
                helper.setText(
                    R.id.tv_file_size, StringUtils.getAppendString(
                        SizeUtil.getFormatSize(
                            completedSize
                        ), "/", SizeUtil.getFormatSize(totalSize)
                    )
                )
            }

            // Speed updates are ignored.
            override fun onSpeedChanged(taskInfo: TaskInfo, speed: Long) {}
        }
        val fileObject = previewItemObject.fileObject
        // Registration comes before the tags are written; the tags then mark this file and
        // listener as bound to the view for the duplicate check on the next call.
        TaskManager.addDownloadListener(fileObject.fileId, downloadTaskListener)
        helper.itemView.setTag(R.id.tag_file_item, fileObject)
        helper.itemView.setTag(R.id.tag_task_listener, downloadTaskListener)
    }

    /**
     * Hides the download button and shows the progress bar and the toggle label; paused true shows
     * "continue", so the label names the next action.
     */
    fun showDownloadingInfo(helper: BaseViewHolder, paused: Boolean) {
        helper.setGone(R.id.ll_button, false)
        helper.setGone(R.id.file_downloading_progress, true)
        helper.setGone(R.id.tv_cancel, true)
        helper.setText(
            R.id.tv_cancel,
            if (paused) R.string.download_list_continue else R.string.download_list_pause
        )
    }

    /**
     * Shows the "open by other apps" button with the file size.
     */
    fun showNormalInfo(helper: BaseViewHolder, localFilePath: String?, fileObject: FileObject) {
        helper.setGone(R.id.ll_button, true)
        helper.setGone(R.id.tv_file_size, true)
        // The toggle label and progress bar are hidden, undoing showDownloadingInfo.
        helper.setGone(R.id.tv_cancel, false)
        helper.setGone(R.id.file_downloading_progress, false)
        helper.setGone(R.id.icon_button, false)
        helper.setText(R.id.tv_button_text, R.string.preview_file_action_open_by_other_apps)
        // Replaces any "completed/total" progress text with the file's full size.
        helper.setText(R.id.tv_file_size, SizeUtil.getFormatSize(fileObject.size))
    }

}
