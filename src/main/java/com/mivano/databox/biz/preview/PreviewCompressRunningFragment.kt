/*
 * Shows the loading screen for previewing an archive's contents, and hands the resulting file list
 * to a parent listener. When the view is created, it either resumes a cached compress task or asks
 * the server for the archive listing. If the server returns a list, it is forwarded at once. If it
 * returns a task id instead, the id is cached and the task's status is polled every second, with
 * the progress bar updated from each poll. Password errors from either request open a password
 * dialog, and this fragment acts as the dialog's callback.
 */
package com.mivano.databox.biz.preview

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mivano.databox.R
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.databinding.ItemPreviewCompressBinding
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.CompressFileItem
import com.mivano.databox.idl.model.CompressStatusRequest
import com.mivano.databox.idl.model.CompressStatusResponse
import com.mivano.databox.idl.model.PreviewCompressListRequest
import com.mivano.databox.idl.model.PreviewCompressListResponse
import com.mivano.databox.idl.model.exceptionCompressFinally
import com.mivano.databox.idl.model.exceptionCompressOther
import com.mivano.databox.idl.model.getCompressTaskId
import com.mivano.databox.idl.model.putCompressTaskId
import com.mivano.databox.idl.model.removeCompressTaskId
import com.mivano.databox.idl.`object`.file.FileObject
import java.util.Locale
import kotlin.jvm.JvmStatic
import unnamed.ApiClient
import unnamed.FileUtils2
import unnamed.StatusBarUtil
import unnamed.ToastUtil

/**
 * Implements the password dialog callback, so a submitted password restarts the listing request
 * and dismissing the dialog leaves the page.
 */
class PreviewCompressRunningFragment : BaseFragment(), BottomInputPasswordDialogFragment.InputPasswordCallback{


    // 上级回调
    interface OnCompressFilesListener {
        // 压缩包文件列表获取完成
        fun onCompressFilesReady(
            fileObject: FileObject,
            compressFile: HashMap<String, CompressFileItem>,
            password: String?
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(fileObject: FileObject, jumpToDetails: OnCompressFilesListener)
                : PreviewCompressRunningFragment {
            // Both fields are set directly on the new instance rather than passed through
            // arguments.
            return PreviewCompressRunningFragment().apply {
                this.fileObject = fileObject
                this.jumpListener = jumpToDetails
            }
        }
    }

    /**
     * When this is null, every request method and onViewCreated return early without doing
     * anything.
     */
    var fileObject: FileObject? = null    // 压缩文件

    var jumpListener: OnCompressFilesListener? = null   // 压缩文件预览成功，跳转给上级处理

    /**
     * Stored by loadPreviewList and read later by the status listener, so a finished task's list
     * is forwarded together with the password that produced it.
     */
    var password: String? = null  // 输入密码

    lateinit var binding: ItemPreviewCompressBinding

    ////////////////////////////
    ///预览压缩列表、压缩状态///
    ////////////////////////////
    val handler = Handler(Looper.getMainLooper())

    // 请求预览信息,
    private fun loadPreviewList(password: String? = null) {
        // Network callbacks can arrive after the fragment is detached, so each entry point and
        // callback checks isAdded first.
        if (!isAdded) {
            return
        }
        val fileObject = this.fileObject ?: return

        // The lowercased extension is sent as the request type, so an extension like ZIP is sent
        // as zip.
        val extension = FileUtils2.getFileExtension(fileObject.name)
            ?.lowercase(Locale.getDefault())
        if (extension == null) {
            // 匹配不到文件类型，不应该到这里的
            return
        }

        // Saved before the request is sent, so status polls and a Failed retry reuse the same
        // password.
        this.password = password

        val request = PreviewCompressListRequest()
        request.domainId = fileObject.domainId
        request.driveId = fileObject.driveId
        request.fileId = fileObject.fileId
        request.type = extension
        request.password = password

        ApiClient.getInstance().getPreviewCompressList(request, object :
            AbstractApiEventListener<PreviewCompressListResponse>() {
            override fun onResponse(response: PreviewCompressListResponse) {
                if (!isAdded) {
                    return
                }

                // 直接有压缩列表信息
                val compressFileList = response.fileList?.let {
                    // An empty list is treated as absent, so the response falls through to the
                    // task id path.
                    it.ifEmpty { null }
                }
                if (compressFileList != null) {
                    jumpListener?.onCompressFilesReady(fileObject, compressFileList, password)
                    return
                }

                // 无压缩列表信息，返回异步任务id等待执行结果
                val taskId = response.taskId
                // A response with neither a list nor a task id ends the flow with an error toast.
                if (taskId != null) {
                    // 记录正在执行的压缩任务信息，页面关闭又打开时查询执行状态
                    putCompressTaskId(true, fileObject.fileId, taskId)
                    // 展示预览提示
                    ToastUtil.showToast(R.string.compress_preview_hint)
                    queryCompressStatus(taskId)
                } else {
                    // 展示错误信息
                    ToastUtil.showErrorToast(response.errMsg)
                }
            }

            override fun onException(code: String?, reason: String?) {
                super.onException(code, reason)
                // A null code is ignored after the base handling runs.
                if(!isAdded || code == null) {
                    return
                }
                when(code) {
                    "InvalidPassword" -> {
                        // A non-null password means the user already typed one that was rejected,
                        // so the toast appears only on retries, while a first prompt shows just
                        // the dialog.
                        if(password != null) {
                            ToastUtil.showToast(R.string.compress_error_password)
                        }
                        // Uses a different tag than the status path, so the two prompts can be
                        // told apart in childFragmentManager.
                        BottomInputPasswordDialogFragment().setCallback(this@PreviewCompressRunningFragment)
                            .show(childFragmentManager, "getListInCompress")
                    }
                    else -> {
                        // 其他错误
                        exceptionCompressOther(code, reason)
                    }
                }
            }
        })
    }

    /**
     * Inner class so it can reach the fragment's fileObject, password, binding and handler. A
     * single instance serves every poll.
     */
    private inner class CompressStatusListener: AbstractApiEventListener<CompressStatusResponse>() {
        override fun onResponse(response: CompressStatusResponse) {
            if (!isAdded) {
                return
            }
            val fileObject = this@PreviewCompressRunningFragment.fileObject ?: return
            // Only these three states are handled. Any other state ends polling without feedback.
            when (response.state) {
                "Running" -> {
                    // Progress is truncated to an Int for the progress bar.
                    response.progress?.let {
                        binding.progress.progress = it.toInt()
                    }
                    if(!isAdded) {
                        return
                    }

                    // 正在进行，一秒后再次查询
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            response.taskId?.let {
                                queryCompressStatus(it)
                            }
                        }
                    }, 1000)
                }
                "Succeed" -> {
                    // 压缩成功，清除缓存任务id
                    response.fileList?.let { fileList ->
                        if (fileList.isEmpty()) {
                            // An empty list on Succeed forwards nothing and leaves the cached task
                            // id in place.
                            return@let
                        }
                        jumpListener?.onCompressFilesReady(fileObject, fileList, password)
                        // The cached id is cleared only after the list has been handed off.
                        removeCompressTaskId(true, fileObject.fileId)
                    }
                }
                "Failed" -> {
                    // 执行失败，清除缓存任务id并重新请求预览
                    removeCompressTaskId(true, fileObject.fileId)
                    // Restarts from the listing request with the same password, which may return a
                    // new task id to cache.
                    loadPreviewList(password)
                }
            }
        }

        override fun onException(code: String?, reason: String?) {
            super.onException(code, reason)
            val fileObject = fileObject ?: return
            // 压缩任务已结束的异常处理完毕后直接返回
            if (exceptionCompressFinally(code, true, fileObject.fileId)) {
                return
            }

            if(!isAdded) {
                return
            }

            // Mirrors the listing request's error handling, including the password prompt.
            when(code) {
                "InvalidPassword" -> {
                    if(password != null) {
                        ToastUtil.showToast(R.string.compress_error_password)
                    }
                    BottomInputPasswordDialogFragment().setCallback(this@PreviewCompressRunningFragment)
                        .show(childFragmentManager, "getCompressStatus")
                }
                else -> {
                    // 其他错误
                    exceptionCompressOther(code, reason)
                }
            }
        }
    }

    /**
     * Reused for every status query, so no new listener is allocated per poll.
     */
    private val statusListener = CompressStatusListener()

    // 查询压缩任务执行状态
    private fun queryCompressStatus(taskId: String) {
        if (!isAdded) {
            return
        }
        val fileObject = this.fileObject ?: return

        val request = CompressStatusRequest()
        request.domainId = fileObject.domainId
        request.driveId = fileObject.driveId
        // Both the task id and the file id are sent.
        request.taskId = taskId
        request.fileId = fileObject.fileId

        ApiClient.getInstance().getCompressStatus(request, statusListener)
    }

    // 输入密码，确定按钮点击
    override fun onPasswordSubmitted(password: String) {
        // Replaces the stored password, because loadPreviewList records whatever it is given.
        loadPreviewList(password)
    }

    // 输入密码对话框关闭，退出当前页面
    override fun onDismissedWithoutSubmit() {
        if (!isAdded) {
            return
        }
        // Closing the password dialog without submitting has no other recovery path, so the page
        // is left.
        requireActivity().onBackPressed()
    }

    ////////////////////////////
    ///预览压缩列表、压缩状态///
    ////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before any status callback touches binding.progress.
        binding = ItemPreviewCompressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a fileObject the view stays blank and no request is made.
        val fileObject = fileObject ?: return

        // 返回上个页面按钮
        binding.actionBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // 为状态栏留出顶部间距
        (binding.fileName.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Pushes the file name below the status bar by a top margin equal to the status bar
            // height.
            it.setMargins(
                0, StatusBarUtil.getStatusBarHeight(
                    requireActivity()
                ), 0, 0
            )
            binding.fileName.layoutParams = it
        }
        binding.fileName.text = fileObject.name
        binding.tvTipsTitle.text = getString(R.string.compress_preview_title)

        // 展示压缩进度
        binding.progress.visibility = View.VISIBLE
        // Starts at zero, because progress only arrives later through Running status responses.
        binding.progress.progress = 0

        // 更多操作按钮
        val MoreIcon = getString(R.string.MenuCircle)
        binding.buttonMore.showIcon(
            MoreIcon, ContextCompat.getColor(view.context, R.color.ui_context_quarternary))
        binding.buttonMore.visibility = View.VISIBLE
        // 文件预览
        binding.buttonPreviewCompress.visibility = View.GONE

        // A cached id means a task started in an earlier visit, so polling resumes instead of
        // creating a new task.
        val lastTaskId = getCompressTaskId(true, fileObject.fileId)
        if (lastTaskId == null) {
            // 没有缓存的任务id，请求预览列表
            loadPreviewList()
        } else {
            queryCompressStatus(lastTaskId)
        }
    }

    /**
     * Only calls the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
