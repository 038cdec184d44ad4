/*
 * Shows progress while a remote archive is prepared for preview, and passes the archive's file
 * list to a NavigationListener once the list is available. When the view is created, the fragment
 * either resumes polling a task id saved for this file or requests the list directly. A list
 * response with no files but with a task id saves that id and starts polling. executeStatus and
 * onSuccessResponse then loop, re-polling every second while the state is "Running" and updating
 * the progress bar. A password error from either call opens a password dialog, and the entered
 * password restarts the list request and is kept for later navigation.
 */
package com.mivano.databox.preview.onlineuncompress

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.util.FileUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.R
import com.mivano.databox.preview.databinding.FragmentCompressBinding
import com.mivano.databox.preview.service.RemoteRpc
import com.mivano.databox.preview.service.idl.model.CompressFileItem
import com.mivano.databox.preview.service.idl.model.CompressStatusRequest
import com.mivano.databox.preview.service.idl.model.CompressStatusResponse
import com.mivano.databox.preview.service.idl.model.PreviewCompressListRequest
import com.mivano.databox.preview.service.idl.model.PreviewCompressListResponse
import com.mivano.databox.preview.service.idl.model.exceptionCompressFinally
import com.mivano.databox.preview.service.idl.model.exceptionCompressOther
import com.mivano.databox.preview.service.idl.model.getCompressTaskId
import com.mivano.databox.preview.service.idl.model.putCompressTaskId
import com.mivano.databox.preview.service.idl.model.removeCompressTaskId
import java.util.HashMap
import java.util.Locale

/**
 * Implements the password dialog's callback so that the dialog can restart the list request or
 * close the screen.
 */
class PreviewCompressRunningFragment : BaseFragment(),
    BottomInputPasswordDialogFragment.CallbackListener {

    companion object {
        @JvmStatic
        fun newInstance(
            fileObject: FileObject,
            jumpToDetails: NavigationListener
        ) = PreviewCompressRunningFragment().apply {
            // The file and listener are assigned straight onto the new instance, not into the
            // fragment's arguments.
            this.fileObject = fileObject
            this.jumpToDetails = jumpToDetails
        }
    }

    /**
     * While this is null, onViewCreated, both requests and both response handlers return
     * immediately.
     */
    var fileObject: FileObject? = null
    lateinit var binding: FragmentCompressBinding

    /**
     * Posts delayed status polls on the main thread, where the progress bar is updated.
     */
    val handler = Handler(Looper.getMainLooper())
    var jumpToDetails: NavigationListener? = null
    /**
     * Holds the password last given to executePreviewList, so a "Failed" status can retry with it
     * and openDetails can receive it.
     */
    var password: String? = null

    interface NavigationListener {
        fun openDetails(
            fileObject: FileObject,
            compressFile: HashMap<String, CompressFileItem>,
            password: String?
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCompressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fileObject = fileObject ?: return
        binding.actionBack.setOnClickWithTracking { requireActivity().onBackPressed() }
        (binding.fileName.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(0, ImmersiveStatusBarUtil.getStatusBarHeight(requireActivity()), 0, 0)
            binding.fileName.layoutParams = params
        }
        binding.fileName.text = fileObject.name

        binding.previewGroup.tvTipsTitle.text = getString(R.string.compress_preview_title)
        binding.previewGroup.progress.visibility = View.VISIBLE
        binding.previewGroup.progress.progress = 0
        binding.buttonMore.setIcon(
            getString(R.string.MenuCircle),
            ContextCompat.getColor(view.context, R.color.ui_context_quarternary)
        )
        binding.buttonMore.visibility = View.VISIBLE
        binding.previewGroup.buttonPreviewCompress.visibility = View.GONE

        // A task id saved for this file means an earlier preparation is still tracked, so polling
        // resumes instead of sending a new list request.
        getCompressTaskId(true, fileObject.fileId)?.let { taskId ->
            executeStatus(taskId)
        } ?: executePreviewList()
    }

    /**
     * get file preview list
     */
    fun executePreviewList(password: String? = null) {
        // This method is also reached from delayed polls and dialog callbacks, which can run after
        // the fragment is detached.
        if (!isAdded) {
            return
        }
        val fileObject = fileObject ?: return
        // The lowercased extension of the file name is sent as the request type.
        val fileType = FileUtil.getExtensionName(fileObject.name).lowercase(Locale.getDefault())
        fileType ?: return
        // Stored before the request so that later retries and navigation use the same password.
        this.password = password

        val request = PreviewCompressListRequest()
        request.domainId = fileObject.domainId
        request.driveId = fileObject.driveId
        request.fileId = fileObject.fileId
        request.type = fileType
        request.password = password

        // The block is tied to the fragment's lifecycle and waits until the fragment is resumed,
        // so results are only handled while the fragment is attached.
        lifecycleScope.launchWhenResumed {
            RemoteRpc.getListInCompress(request)
                .onSuccess { response: PreviewCompressListResponse ->
                    val fileList = response.fileList?.takeIf { it.isNotEmpty() }
                    // A non-empty list means the archive is already readable, so navigation
                    // happens at once; a null or empty list counts as not ready.
                    if (fileList != null) {
                        jumpToDetails?.openDetails(fileObject, fileList, password)
                    } else {
                        // A task id means the server is still preparing the archive: the id is
                        // saved so reopening the screen resumes polling, and polling starts now.
                        // With neither files nor a task id, the response's errMsg is shown.
                        response.taskId?.let { taskId ->
                            putCompressTaskId(true, fileObject.fileId, taskId)
                            CustomToast.showToast(R.string.compress_preview_hint)
                            executeStatus(taskId)
                        }
                            ?: CustomToast.showToast(response.errMsg)
                    }
                }.onFailure { error: Throwable ->
                    if (error is PanException) {
                        when (val errorCode = error.code) {
                            "InvalidPassword" -> {
                                // The error toast appears only when a password was actually sent;
                                // the first prompt for an encrypted archive opens the dialog
                                // silently.
                                if (password != null) {
                                    CustomToast.showToast(R.string.compress_error_password)
                                }
                                BottomInputPasswordDialogFragment()
                                    .setCallbackForInputPassword(this@PreviewCompressRunningFragment)
                                    .show(
                                        childFragmentManager,
                                        "getListInCompress"
                                    )
                            }
                            else              -> {
                                // Every other error code is handed to exceptionCompressOther.
                                exceptionCompressOther(errorCode)
                            }
                        }
                    } else {
                        // Failures that are not PanException get a generic error toast.
                        CustomToast.showToast(R.string.compress_error_other)
                    }
                }
        }
    }

    /**
     * get the file compress status
     */
    fun executeStatus(taskId: String) {
        if (!isAdded) {
            return
        }
        val fileObject = fileObject ?: return

        val request = CompressStatusRequest()
        request.domainId = fileObject.domainId
        request.driveId = fileObject.driveId
        request.taskId = taskId
        request.fileId = fileObject.fileId

        lifecycleScope.launchWhenResumed {
            RemoteRpc.getCompressStatus(request)
                .onSuccess { response: CompressStatusResponse ->
                    onSuccessResponse(response)
                }.onFailure { error: Throwable ->
                    if (error is PanException) {
                        // Only PanException carries a code; other failures pass a null code.
                        onFailedResponse(error.code)
                    } else {
                        onFailedResponse()
                    }
                }
        }
    }

    fun onSuccessResponse(response: CompressStatusResponse) {
        val fileObject = fileObject ?: return
        when (response.state) {
            "Succeed" -> {
                // A "Succeed" state with a null or empty list neither navigates nor clears the
                // saved task id.
                response.fileList?.takeIf { it.isNotEmpty() }?.let {
                    jumpToDetails?.openDetails(fileObject, it, password)
                    removeCompressTaskId(true, fileObject.fileId)
                }
            }
            "Failed"  -> {
                // The saved task is discarded and the list request is sent again with the stored
                // password, which may return a new task id.
                removeCompressTaskId(true, fileObject.fileId)
                executePreviewList(password)
            }
            "Running" -> {
                // The reported progress is converted with toInt and written into the bar.
                response.progress?.let { binding.previewGroup.progress.progress = it.toInt() }
                if (isAdded) {
                    // poll the task status again after a second
                    handler.postDelayed({
                        // The next poll uses the task id from this response, not the original
                        // argument, so a response without a task id ends the polling.
                        response.taskId?.let { executeStatus(it) }
                    }, 1000L)
                }
            }
        }
    }

    fun onFailedResponse(code: String? = null) {
        val fileObject = fileObject ?: return
        // exceptionCompressFinally gets the code and file id first; when it returns true, nothing
        // further is done here.
        if (exceptionCompressFinally(code, true, fileObject.fileId)) {
            return
        }
        when (code) {
            "InvalidPassword" -> {
                if (password != null) {
                    CustomToast.showToast(R.string.compress_error_password)
                }
                BottomInputPasswordDialogFragment()
                    .setCallbackForInputPassword(this@PreviewCompressRunningFragment)
                    .show(
                        childFragmentManager,
                        "getCompressStatus"
                    )
            }
            else              -> {
                exceptionCompressOther(code)
            }
        }
    }

    override fun finishPassword(password: String) {
        // Starts a fresh list request with the entered password; any later status polling then
        // reuses it.
        executePreviewList(password)
    }

    override fun onClosePasswordDialog() {
        // Closing the dialog without a password leaves the screen, because the archive cannot be
        // listed.
        if (isAdded) {
            requireActivity().onBackPressed()
        }
    }
}
