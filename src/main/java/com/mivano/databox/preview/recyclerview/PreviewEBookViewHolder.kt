/*
 * Binds one e-book entry in a preview list and carries it through download to reading. convert
 * resets per-bind state, subscribes once to bookshelf-removal events and fills the fixed fields.
 * It then picks a local layout or a cloud layout; the cloud path looks up any existing download
 * task and shows progress, shows the read action, or starts an automatic download. A per-row
 * SingleTaskListener and its file are kept as item view tags so progress reaches the row, and
 * onViewRecycled unregisters them. Once a local copy exists, loadBookInfo reads book metadata to
 * fill the title, read button, progress text and cover, and a job tag lets a newer load cancel an
 * older one.
 */
package com.mivano.databox.preview.recyclerview

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.downloadcache.AutoDownloadUtil
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.ebook.EBookManager
import com.mivano.databox.ebook.event.BookRemovedEvent
import com.mivano.databox.ebook.util.isPDFFile
import com.mivano.databox.ebook.util.markAsRemovedFromBookshelf
import com.mivano.databox.ebook.viewobject.VOEBook
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.R
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Asynchronous callbacks read the fields below when they fire, not when they are created, so they
 * act on whichever item was bound most recently.
 */
class PreviewEBookViewHolder(callback: PreviewAdapter.PreviewAdapterCallback?) : BasePreviewViewHolder(callback) {
    @JvmField
    val TAG = "PreviewEBookViewHolder"

    /**
     * Last task found for the bound file by setTaskListenerForResume. startDownload and onFail
     * read it to decide whether a FAILED task must be removed.
     */
    @JvmField
    var taskInfo: TaskInfo? = null

    /**
     * Read by the bookshelf-removal subscription at event time, so that single subscription always
     * checks the item bound last.
     */
    @JvmField
    var mFileObject: FileObject? = null

    /**
     * Filled by onDownloadCreate or onDownloading. onFail removes this task only when taskInfo was
     * already FAILED.
     */
    @JvmField
    var downloadTaskId: String? = null

    /**
     * Created on the first bind and reused by later binds; it is disposed only in onDestroy.
     */
    @JvmField
    var removedFromBookshelfEventDisposable: Disposable? = null

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener
    ) {
        // Cleared before anything else because the task lookup fills it asynchronously. Until that
        // result arrives, startDownload sees null and skips removing a failed task.
        taskInfo = null
        super.convert(helper, item, adapter, onItemClickListener)
        // A null item is reported and binding stops, leaving the row as super.convert left it.
        if (item == null) {
            DebugUtil.throwWhenDebug("preview bind view with error type object")
            ExceptionUtil.report("preview bind view with error type object")
            return
        }
        val fileObject = item.fileObject
        mFileObject = fileObject

        // Registered before the local/cloud split so both kinds of row react to removal events.
        setBookEventListener(fileObject)

        setCommonView(helper, fileObject)

        // The local layout needs both conditions: the adapter's source must be LOCAL_FILE and the
        // file must report local data. Any other combination goes through the cloud path and its
        // task lookup.
        if (mCallback.fileSource == FileSource.LOCAL_FILE && item.fileObject.dataFromLocal()) {
            setLocalFileView(item, helper)
        } else {
            setCloudFileView(fileObject, helper, adapter, item)
        }
    }

    /**
     * Subscribes only while the disposable is null, so rebinding does not stack handlers. Matching
     * uses the list's contains, so it depends on FileObject equality. The error callback is empty.
     */
    fun setBookEventListener(fileObject: FileObject) {
        if (removedFromBookshelfEventDisposable == null) {
            removedFromBookshelfEventDisposable = RxBusUtil.listen(BookRemovedEvent::class.java)
                .subscribe({ event ->
                    val files = event.fileObjects
                    val boundFile = mFileObject
                    if (files != null && boundFile != null && files.contains(boundFile)) {
                        // 标记为移出书架
                        markAsRemovedFromBookshelf(boundFile)
                    }
                }, { })
        }
    }

    /**
     * Fills the parts that do not depend on download state. tv_cancel and tv_start_read are
     * registered as adapter child-click targets, which reach onItemChildClicked. The icon is
     * chosen from extension and type value and stays until a cover is loaded.
     */
    fun setCommonView(holder: BaseViewHolder, fileObject: FileObject) {
        holder.setText(R.id.tv_totalSize, SizeUtil.getFormatSize(fileObject.size))
        holder.setText(R.id.tv_title, fileObject.name)
        holder.addOnClickListener(R.id.tv_cancel, R.id.tv_start_read)
        holder.setImageResource(
            R.id.image_view,
            ViewUtil.getEbookCoverIcon(fileObject.fileExtension, fileObject.fileTypeValue)
        )
    }

    /**
     * In setGone the flag acts as visibility: true shows the view and false removes it, as every
     * state method below pairs them. A local file needs no download controls, so only size, read
     * button and cover stay visible.
     */
    fun setLocalFileView(item: PreviewItemObject, holder: BaseViewHolder) {
        holder.setGone(R.id.tv_cancel, false)
        holder.setGone(R.id.file_downloading_progress, false)
        holder.setGone(R.id.tv_totalSize, true)
        holder.setGone(R.id.tv_start_download, false)
        holder.setGone(R.id.tv_start_read, true)
        holder.setGone(R.id.image_view, true)
        holder.setText(R.id.tv_title, item.fileObject.name)
        holder.setText(R.id.tv_start_read, R.string.book_start_read)
    }

    /**
     * Starts the asynchronous task lookup and attaches the progress listener before wiring the
     * download button. The lookup result may later overwrite the title and the button visibility
     * set here.
     */
    fun setCloudFileView(
        fileObject: FileObject,
        holder: BaseViewHolder,
        adapter: PreviewAdapter,
        item: PreviewItemObject
    ) {
        setTaskListenerForResume(fileObject, holder, adapter, item)
        setTaskListeners(holder, item)

        // Storage permission is requested on every click. Only a granted result starts a download;
        // a denial does nothing.
        holder.setOnClickListener(R.id.tv_start_download) {
            PermissionRequestHelper.requestStoragePermission(mCallback.fragment?.context) { _, _, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    TraceUtil.info(TAG, "tv_start_download onClick")
                    startDownload(holder, item)
                }
            }
        }
        // The download button is shown only when the adapter config allows download actions.
        holder.setGone(R.id.tv_start_download, adapter.config.enableDownloadAction)
        if (NetworkUtil.isWifi()) {
            holder.setText(R.id.tv_title, fileObject.name)
        } else {
            // Off Wi-Fi, the title is replaced by a hint to download.
            holder.setText(R.id.tv_title, R.string.ebook_should_download_no_wifi)
        }
    }

    /**
     * 检查下载
     */
    fun setTaskListenerForResume(
        fileObject: FileObject,
        holder: BaseViewHolder,
        adapter: PreviewAdapter,
        item: PreviewItemObject
    ) {
        // The lookup is keyed by fileId and answers later. The captured holder is updated with
        // whatever it shows when the answer arrives.
        TaskManager.getDownloadInfoByFileId(fileObject.fileId, object : TaskManager.TaskInfoListener<TaskInfo> {
            override fun onSuccess(info: TaskInfo?) {
                taskInfo = info
                TraceUtil.info(TAG, "TaskInfoListener onSuccess, ${info?.taskState}, ${info?.taskId}")
                // A null info has a null taskState and falls into the else branch, as do FAILED
                // and every other state not listed.
                when (info?.taskState) {
                    TaskStateEnum.RUNNING -> {
                        showDownloadingInfo(holder, false)
                    }
                    TaskStateEnum.PAUSED -> {
                        // The divisor is clamped to at least 1, so a fileSize of 0 cannot divide
                        // by zero. Multiplying in Long before dividing keeps precision: 30 MB done
                        // of 120 MB gives 30*100/120 = 25.
                        holder.getView<ProgressBar>(R.id.file_downloading_progress).progress =
                            (info.completedSize * 100 / 1L.coerceAtLeast(info.fileSize)).toInt()
                        holder.setText(
                            R.id.tv_sub_title, StringUtils.getAppendString(
                                SizeUtil.getFormatSize(info.completedSize), "/",
                                SizeUtil.getFormatSize(info.fileSize)
                            )
                        )
                        showDownloadingInfo(holder, true)
                    }
                    TaskStateEnum.COMPLETED -> {
                        // A null filePath here makes showNormalInfo show the download button
                        // instead of the read button.
                        showNormalInfo(holder, info.filePath, fileObject)
                    }
                    else -> {
                        // With no usable task and downloads allowed, this checks for a local copy
                        // first and may start a download.
                        if (adapter.config.enableDownloadAction) {
                            autoDownloadIfNeed(holder, item)
                        } else {
                            TraceUtil.trace("[PreviewUnknownViewHolder] enableDownloadAction false")
                        }
                    }
                }
            }

            // Failure is only logged; the row keeps the layout set by setCloudFileView.
            override fun onFail(code: String, reason: String) {
                TraceUtil.info(TAG, "TaskInfoListener onFail, $reason")
            }
        })
    }

    fun openReader(fileObject: FileObject, view: View) {
        // Returns early unless the view is a TextView, because its label feeds the tracking call
        // below.
        val btnTxt = (view as? TextView)?.text ?: return
        // The event name is picked by comparing the button text with the book_continue_read
        // string, which bindAction sets when a reading progress exists.
        SpmUtil.click(
            "smartdrive.b48563771",
            "Page_epub_file",
            if (btnTxt == AppContext.get().getString(R.string.book_continue_read)) "Button-click_start_reading" else "Button-click_continue_reading",
            mapOf(
                "file_id" to fileObject.fileId
            )
        )
        // Runs on the main dispatcher, so the view, toast and navigation calls below happen on the
        // UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val file = if (mCallback.fileSource == FileSource.LOCAL_FILE && fileObject.dataFromLocal()) {
                ADriveDownloadInspector.getFileFromLocal(fileObject)
            } else {
                ADriveDownloadInspector.checkLocalFile(fileObject, true)
            }
            // A null or missing file does not open the reader; it starts a download with the
            // default toast instead.
            if (file?.exists() == true) {
                try {
                    val mainModuleApi = ModuleApiFactory.get(MainModuleApi::class.java)
                    // If the module API is not available, the safe call skips navigation and
                    // nothing opens.
                    mainModuleApi?.nav2EbookPreview(
                        (view as TextView).context,
                        null,
                        fileObject,
                    )
                } catch (e: IOException) {
                    CustomToast.showToast(R.string.file_action_open_type_error)
                    ExceptionUtil.report(e)
                }
            } else {
                // No listener is passed, so this row learns of progress only through the
                // SingleTaskListener attached in setTaskListeners.
                TaskManager.downloadWithDefaultToast(fileObject)
            }
        }
    }

    /**
     * 判断是否需要下载
     */
    fun autoDownloadIfNeed(holder: BaseViewHolder, item: PreviewItemObject) {
        // An existing local copy skips the download and switches straight to the read layout with
        // its path. Otherwise a download starts only when AutoDownloadUtil allows it for this
        // file; if not, the manual button stays.
        CoroutineScope(Dispatchers.Main).launch {
            val localFilePath = ADriveDownloadInspector.checkLocalFile(item.fileObject)
            if (localFilePath?.exists() == true) {
                // 本地文件存在
                TraceUtil.info(TAG, "localFile exists")
                showNormalInfo(
                    holder,
                    localFilePath.path,
                    item.fileObject
                )
            } else {
                if (AutoDownloadUtil.isAutoDownload(item.fileObject)) {
                    TraceUtil.info(TAG, "autoDownload start")
                    startDownload(holder, item)
                }
            }
        }
    }

    fun startDownload(holder: BaseViewHolder, item: PreviewItemObject) {
        // A FAILED earlier task is removed before a new download starts. A null taskInfo, meaning
        // no lookup result yet or no task, skips this.
        taskInfo?.let {
            if (it.taskState == TaskStateEnum.FAILED) {
                //下载失败，移除taskId任务
                TaskManager.batchRemoveTasksByTaskId(
                    listOf(it.taskId),
                    false,
                    null
                )
            }
        }

        // Without permission, the request's granted branch re-enters this method, so the
        // failed-task check runs again before downloading.
        if (PermissionRequestHelper.hasStoragePermission()) {
            TaskManager.downloadWithDefaultToast(
                item.fileObject, false, emptyMap(), getDownloadTaskListener(holder, item)
            )
        } else {
            PermissionRequestHelper.requestStoragePermission(mCallback.fragment?.context) { _, _, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    startDownload(holder, item)
                }
            }
        }
    }

    /**
     * Handles the two child-click targets registered in setCommonView. Other view ids fall through
     * without action.
     */
    override fun onItemChildClicked(previewItemObject: PreviewItemObject, view: View?, position: Int) {
        super.onItemChildClicked(previewItemObject, view, position)
        if (view == null) {
            return
        }

        val fileObject = previewItemObject.fileObject

        when (view.id) {
            R.id.tv_start_read -> {
                // Permission is requested before openReader, which may read or download the file.
                PermissionRequestHelper.requestStoragePermission(mCallback.fragment?.context) { _, _, grantResult ->
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        openReader(fileObject, view)
                    }
                }
            }
            R.id.tv_cancel -> {
                val textView = view as? TextView
                if (textView != null) {
                    val context = textView.context
                    // The button label stands in for the download state. The cancel label means
                    // the task is running, so it pauses and the label switches to retry; any other
                    // label resumes. The labels come from showDownloadingInfo.
                    if (TextUtils.equals(textView.text, context.getString(R.string.btn_cancel))) {
                        textView.text = context.getString(R.string.ebook_download_retry)
                        TaskManager.pauseDownloading(fileObject.fileId)
                    } else {
                        textView.text = context.getString(R.string.btn_cancel)
                        TaskManager.resumeDownloading(fileObject.fileId)
                    }
                }
            }
        }
    }

    /**
     * Attaches a listener only when neither tag exists. A row bound again before recycling keeps
     * its earlier listener and file tag; onViewRecycled clears both so the next bind attaches
     * fresh ones.
     */
    private fun setTaskListeners(holder: BaseViewHolder, item: PreviewItemObject) {
        val progressBar = holder.getView<ProgressBar>(R.id.file_downloading_progress)
        var fileItem: FileObject? = holder.itemView.getTag(R.id.tag_file_item) as? FileObject
        var singleTaskListener: SingleTaskListener? =
            holder.itemView.getTag(R.id.tag_task_listener) as? SingleTaskListener

        if (fileItem == null && singleTaskListener == null) {
            // Add listener only once
            singleTaskListener = object : SingleTaskListener() {
                override fun onStateChanged(
                    taskInfo: TaskInfo,
                    state: TaskStateEnum,
                    msg: String,
                    code: String
                ) {
                    // RUNNING and PAUSED show the progress layout, with the retry label when
                    // paused. COMPLETED switches to the read layout using the task's path. FAILED
                    // only shows a toast, and other states are ignored.
                    if (state == TaskStateEnum.RUNNING || state == TaskStateEnum.PAUSED) {
                        showDownloadingInfo(holder, state == TaskStateEnum.PAUSED)
                    } else if (state == TaskStateEnum.COMPLETED) {
                        showNormalInfo(holder, taskInfo.filePath, item.fileObject)
                    } else if (state == TaskStateEnum.FAILED){
                        CustomToast.showToast(R.string.file_download_state_fail)
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(
                    taskInfo: TaskInfo,
                    completedSize: Long,
                    fileSize: Long,
                    progress: Int
                ) {
                    progressBar.progress = progress

                    // The subtitle reads completed size / total size, both formatted by SizeUtil.
                    holder.setText(
                        R.id.tv_sub_title, StringUtils.getAppendString(
                            SizeUtil.getFormatSize(completedSize), "/",
                            SizeUtil.getFormatSize(fileSize)
                        )
                    )
                }

                override fun onSpeedChanged(taskInfo: TaskInfo, speedBps: Long) {
                }
            }

            val fileObject = item.fileObject
            // Registered by fileId. onViewRecycled unregisters with the fileId read back from the
            // tag, so the registration and the tag must stay paired.
            TaskManager.addDownloadListener(fileObject.fileId, singleTaskListener)
            holder.itemView.setTag(R.id.tag_file_item, fileObject)
            holder.itemView.setTag(R.id.tag_task_listener, singleTaskListener)
        }
    }

    /**
     * A fresh listener is built for each download start. Task-id callbacks record downloadTaskId;
     * onDownloadCompleted does nothing because the SingleTaskListener's COMPLETED branch updates
     * the row.
     */
    fun getDownloadTaskListener(
        holder: BaseViewHolder,
        item: PreviewItemObject
    ) =
        object : TaskManager.DownloadTaskListener {
            // If the file is already downloaded, the row goes straight to the read layout; the
            // view update is posted to the main dispatcher.
            override fun onDownloadFileExists(localFile: File) {
                CoroutineScope(Dispatchers.Main).launch {
                    showNormalInfo(holder, localFile.path, item.fileObject)
                }
            }

            override fun onDownloading(taskId: String) {
                downloadTaskId = taskId
            }

            override fun onDownloadCompleted(localFile: File) {
            }

            override fun onDownloadCreate(taskId: String) {
                TraceUtil.info(TAG, "DownloadTaskListener onDownloadCreate, $taskId")
                downloadTaskId = taskId
            }

            // The toast and task removal happen only when the looked-up task was FAILED. In every
            // case the download button is shown again so the user can retry.
            override fun onFail(code: String?, reason: String?) {
                if (taskInfo?.taskState == TaskStateEnum.FAILED) {
                    CustomToast.showToast(R.string.file_download_state_fail)
                    downloadTaskId?.let {
                        TaskManager.batchRemoveTasksByTaskId(
                            listOf(it),
                            false,
                            null
                        )
                    }
                }
                CoroutineScope(Dispatchers.Main).launch {
                    holder.setGone(R.id.tv_start_download, true)
                }
                TraceUtil.info(TAG, "DownloadTaskListener onFail $reason, $downloadTaskId, ${taskInfo?.taskState}")
            }
        }

    /**
     * Hides the download controls and shows the size. With a path, it shows the read button and
     * cover and loads book metadata. With a null path, it hides the read button, shows download,
     * and uses the Wi-Fi-dependent title.
     */
    fun showNormalInfo(
        holder: BaseViewHolder,
        localFilePath: String?,
        fileObject: FileObject
    ) {
        holder.setGone(R.id.tv_cancel, false)
        holder.setGone(R.id.file_downloading_progress, false)
        holder.setGone(R.id.tv_totalSize, true)
        holder.setGone(R.id.tv_start_download, false)
        holder.setText(R.id.tv_title, fileObject.name)
        if (localFilePath != null) {
            holder.setGone(R.id.tv_start_read, true)
            holder.setGone(R.id.image_view, true)
            handleCloudEbookProcess(holder, localFilePath)
        } else {
            holder.setGone(R.id.tv_start_read, false)
            holder.setGone(R.id.tv_start_download, true)
            if (NetworkUtil.isWifi()) {
                holder.setText(R.id.tv_title, fileObject.name)
            } else {
                holder.setText(R.id.tv_title, R.string.ebook_should_download_no_wifi)
            }
        }
    }

    fun handleCloudEbookProcess(holder: BaseViewHolder, localFilePath: String) {
        // Cancels any earlier parse job so only the newest load writes into this row.
        val job = holder.itemView.getTag(R.id.tag_parse_book_job) as? Job
        job?.cancel()
        // The file comes from the tag set by setTaskListeners. Without that tag no metadata is
        // loaded, and the row keeps the name and icon from earlier.
        val fileObject = holder.itemView.getTag(R.id.tag_file_item) as? FileObject ?: return
        val newJob = loadBookInfo(holder, fileObject)
        //绑定协程任务，方便取消
        holder.itemView.setTag(R.id.tag_parse_book_job, newJob)
    }

    /**
     * PDFs are bound synchronously from the file alone, and null is returned because nothing can
     * be cancelled. Other books are loaded in the lifecycle scope of the view's context and the
     * job is returned. If that context is not a LifecycleOwner, the result is null and nothing is
     * bound.
     */
    fun loadBookInfo(holder: BaseViewHolder, file: FileObject): Job? {
        val context = holder.itemView.context
        return if (file.isPDFFile()) {
            // pdf 类型
            val voeBook = VOEBook.fromFileObject(file)
            bindTitle(holder, voeBook)
            bindAction(holder, voeBook)
            bindProgress(holder, voeBook)
            // 初始化封面
            val imageView = holder.getView<ImageView>(R.id.image_view)
            // Loads the thumbnail with the default cover on error and 10 dp rounded corners. If
            // buildGlideRequest returns null, the safe-call chain stops and the icon stays.
            GlideExt.buildGlideRequest(context)
                ?.load(voeBook.thumbnail)
                ?.error(voeBook.defaultCover)
                ?.transform(RoundedCorners(dp2px(context, 10f)))
                ?.into(imageView)
            null
        } else {
            // 其他类型
            (holder.itemView.context as? LifecycleOwner)?.lifecycleScope?.launch {
                // 拉取电子书数据
                val ebook =
                    EBookManager.getLocalBook(file.fileId)

                // 转换
                val voeBook = VOEBook.fromFileObject(file, ebook)

                // 绑定数据
                bindTitle(holder, voeBook)
                // The same binding order as the PDF branch, but after the local book record has
                // been fetched.
                bindAction(holder, voeBook)
                bindProgress(holder, voeBook)

                // 初始化封面
                val imageView = holder.getView<ImageView>(R.id.image_view)
                GlideExt.buildGlideRequest(context)
                    ?.load(voeBook.thumbnail)
                    ?.error(voeBook.defaultCover)
                    ?.transform(RoundedCorners(dp2px(context, 10f)))
                    ?.into(imageView)
            }
        }
    }

    fun bindTitle(helper: BaseViewHolder, voeBook: VOEBook) {
        helper.setText(R.id.tv_title, voeBook.bookName)
    }

    /**
     * A non-null progressPercentage means reading has started, so the button says continue;
     * openReader later compares against this label.
     */
    fun bindAction(helper: BaseViewHolder, voeBook: VOEBook) {
        helper.setText(
            R.id.tv_start_read,
            if (voeBook.progressPercentage != null) R.string.book_continue_read else R.string.book_start_read
        )
    }

    /**
     * For example, a progressPercentage of 42 gives the e_bookshelf_progress text followed by "
     * 42%". A null value gives the unread text instead.
     */
    fun bindProgress(helper: BaseViewHolder, voeBook: VOEBook) {
        val context = helper.itemView.context
        val progressText = if (voeBook.progressPercentage != null) {
            context.getString(R.string.e_bookshelf_progress) + " " + voeBook.progressPercentage + "%"
        } else {
            context.getString(R.string.ebook_progress_unread)
        }

        helper.setText(R.id.tv_sub_title, progressText)
    }

    /**
     * Shows the progress bar and cancel button and hides download, size and read. The cancel label
     * set here is the state onItemChildClicked reads to choose pause or resume.
     */
    private fun showDownloadingInfo(holder: BaseViewHolder, paused: Boolean) {
        holder.setGone(R.id.tv_start_download, false)
        holder.setGone(R.id.tv_totalSize, false)
        holder.setGone(R.id.file_downloading_progress, true)
        holder.setGone(R.id.tv_start_read, false)
        holder.setGone(R.id.tv_cancel, true)
        holder.setText(R.id.tv_cancel, if (paused) R.string.ebook_download_retry else R.string.btn_cancel)
        holder.setText(R.id.tv_title, R.string.book_download_book)
    }

    /**
     * Unregisters the download listener under the tagged fileId and clears both tags, so the next
     * bind attaches a new listener. It also cancels any pending parse job; cancelling a job that
     * has already finished has no effect.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        var fileItem: FileObject? = holder.itemView.getTag(R.id.tag_file_item) as? FileObject
        var singleTaskListener: SingleTaskListener? =
            holder.itemView.getTag(R.id.tag_task_listener) as? SingleTaskListener

        if (fileItem != null) {
            TaskManager.removeDownloadListener(fileItem.fileId, singleTaskListener)
            holder.itemView.setTag(R.id.tag_file_item, null)
            holder.itemView.setTag(R.id.tag_task_listener, null)
        }

        (holder.itemView.getTag(R.id.tag_parse_book_job) as? Job)?.cancel()
    }

    /**
     * Disposes the removal subscription and nulls it, so a later setBookEventListener would
     * subscribe again.
     */
    override fun onDestroy() {
        super.onDestroy()
        removedFromBookshelfEventDisposable?.dispose()
        removedFromBookshelfEventDisposable = null
    }
}
