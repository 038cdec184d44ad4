/*
 * Shows the download state of one e-book file and hands the local copy to the host activity once
 * it exists. The fragment reads a FileObject from its arguments, then starts at once for
 * auto-download files or waits for the active-download button; both routes ask for storage
 * permission, then look for an existing local file, try a copy and only then download through the
 * view model. Progress, error, success and size flows from the activity-scoped view model set the
 * texts and which of the cancel, retry and active-download buttons shows. The companion flag
 * activeDownloadSwitch is shared state that gates the switch to the downloading layout.
 */
package com.mivano.databox.ebook.download

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.SizeUtil
import com.mivano.databox.downloadcache.AutoDownloadUtil
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.EbookLoadingFragmentBinding
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getIdentifyLocalPathFile
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.common.exception.PanException

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Description: 子Fragment，展示下载相关状态
 */
class EBookDownloadFragment : BaseFragment() {

    companion object {
        const val ARG_FILE_OBJECT = "arg_file_object"

        //和状态的ui显示相关，标志是否在自动下载，为false时下载进度不会切换到下载中状态。
        @JvmField
        var activeDownloadSwitch = true

        /**
         * No setStatus branch handles this value, so passing it leaves the buttons as they are.
         */
        const val STATUS_UNKNOWN = 0

        const val STATUS_DOWNLOADING = 1

        const val STATUS_ERROR = 2

        const val STATUS_ACTIVE_DOWNLOAD = 3

        /**
         * onViewCreated reads the file back under ARG_FILE_OBJECT; a fragment built without it
         * finishes its activity.
         */
        fun newInstance(fileObject: FileObject): EBookDownloadFragment {
            val args = Bundle().apply {
                putSerializable(ARG_FILE_OBJECT, fileObject)
            }
            return EBookDownloadFragment().apply {
                arguments = args
            }
        }
    }

    lateinit var binding: EbookLoadingFragmentBinding

    /**
     * Scoped to the host activity, so this instance outlives the fragment's view and is shared
     * with anything in that activity asking for the same type.
     */
    val viewModel: EBookDownloadViewModel by activityViewModels()

    lateinit var fileObject: FileObject

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EbookLoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getSerializable(ARG_FILE_OBJECT) as? FileObject)?.let {
            fileObject = it
        }

        // Reached when the argument is missing or not a FileObject; finishing here comes before
        // any read of fileObject, which would otherwise throw on the uninitialized lateinit.
        if (!::fileObject.isInitialized) {
            activity?.finish()
            return
        }

        activity?.title = fileObject.name

        // The flag is set before the permission request so progress arriving from the download
        // moves the buttons to the downloading layout; the manual path calls setStatus, which
        // clears the flag.
        if (AutoDownloadUtil.isAutoDownload(fileObject)) {
            activeDownloadSwitch = true
            requestPermissionDownload()
        } else {
            setStatus(STATUS_ACTIVE_DOWNLOAD)
        }

        binding.imageView.setImageResource(
            ViewUtil.getEbookCoverIcon(
                fileObject.fileExtension,
                fileObject.fileTypeValue
            )
        )
        binding.tvTitle.text = fileObject.name
        binding.tvSubTitle.text = SizeUtil.getFormatSize(fileObject.size)


        // Collectors run only while the fragment is at least STARTED; the pair holds downloaded
        // bytes first and the total second, each formatted by SizeUtil.
        lifecycleScope.launchWhenStarted {
            viewModel.downloadFraction.collect {
                it?.let { pair ->
                    val downLoadedSize = SizeUtil.getFormatSize(pair.first)
                    val totalSize = SizeUtil.getFormatSize(pair.second)
                    binding.tvSubTitle.text = "$downLoadedSize / $totalSize"
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.downloadProgressFlow.collect {
                binding.fileDownloadingProgress.progress = it
                // While the active-download button is showing, the flag is false, so the bar still
                // moves but the buttons stay until the user taps to start.
                if (it >= 0 && activeDownloadSwitch) {
                    setStatus(STATUS_DOWNLOADING)
                }

            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.errorFlow.collect { exception ->
                exception?.let {
                    // Only a PanException with code NetworkException gets the fixed network
                    // message; any other error shows its own message, and both show the retry
                    // button.
                    if (it is PanException && it.code == "NetworkException") {
                        CustomToast.showToast(R.string.network_error)
                    } else {
                        CustomToast.showToast(exception.message)
                    }
                    setStatus(STATUS_ERROR)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.successFlow.collect { file ->
                file?.let { finishSuccess(it) }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.totalSizeFlow.collect { size ->
                binding.tvTotalSize.text = SizeUtil.getFormatSize(size)
            }
        }


        // The view model download is cancelled before finishing, so it does not keep running after
        // the screen closes.
        binding.tvCancel.setOnClickWithTracking {
            viewModel.cancelCurrentDownload()
            activity?.finish()
        }

        binding.tvRetry.setOnClickWithTracking {
            // check if downloaded before retry
            ensureFileObjectDownload()
        }

        binding.tvActiveDownload.setOnClickWithTracking {
            activeDownloadSwitch = true
            requestPermissionDownload()
        }
    }

    /**
     * Three steps in order, each run only when the one before yields null: an existing local file,
     * a copy into the file's identify path, then a fresh download whose result arrives through
     * successFlow.
     */
    private fun ensureFileObjectDownload() {
        // check if downloaded before retry
        lifecycleScope.launch (Dispatchers.Main){
            val found = ADriveDownloadInspector.checkLocalFile(fileObject, true)

            found?.let {
                finishSuccess(it)
                return@launch
            }

            val tempFile = fileObject.getIdentifyLocalPathFile()

            val copiedFile = viewModel.startCopy(fileObject, tempFile)
            copiedFile?.let {
                finishSuccess(it)
            } ?: run {
                viewModel.startDownloadFile(fileObject)
            }
        }
    }

    // 检查并申请读写存储权限
    fun requestPermissionDownload() {
        // The callback looks only at the grant result; a denial returns RESULT_CANCELED and closes
        // the activity.
        PermissionRequestHelper.requestStoragePermission(
            context
        ) { requestCode, permissions, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                ensureFileObjectDownload()
            } else {
                activity?.apply {
                    setResult(Activity.RESULT_CANCELED, null)
                    finish()
                }
            }
        }
    }

    /**
     * Does nothing when the host is not an EBookDownLoadActivity.
     */
    fun finishSuccess(localFile: File) {
        ((activity as? EBookDownLoadActivity))?.openLocalFile(localFile)
    }

    /**
     * Every handled state shows exactly one of the three buttons; other values change nothing.
     */
    fun setStatus(state: Int) {
        when (state) {
            STATUS_DOWNLOADING -> {
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvRetry.visibility = View.GONE
                binding.tvActiveDownload.visibility = View.GONE
            }
            STATUS_ERROR -> {
                binding.tvCancel.visibility = View.GONE
                binding.tvRetry.visibility = View.VISIBLE
                binding.tvActiveDownload.visibility = View.GONE
            }
            STATUS_ACTIVE_DOWNLOAD -> {
                binding.tvCancel.visibility = View.GONE
                binding.tvRetry.visibility = View.GONE
                binding.tvActiveDownload.visibility = View.VISIBLE
                // Clearing the flag keeps later progress from hiding this button until a tap sets
                // it true again.
                activeDownloadSwitch = false
            }
        }
    }
}
