/*
 * Takes files shared into the app through send, send-multiple or view intents, copies each one
 * into the app cache directory on an IO thread, and shows the single file's details or a file
 * count before the user uploads. After storage permission is granted, resolveFileInfo gathers URIs
 * with collectFileUriList and copies each through prepareCachedFileInfo; the result fills
 * mCachedFileInfoList. That list is read by the upload button and by submitUpload. The upload
 * button opens a folder picker, onActivityResult passes the chosen folder to submitUpload, and
 * submitUpload queues one upload task per cached copy, navigates onward and finishes.
 */
package com.mivano.databox.inwardshare

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.system.Os
import android.view.View
import androidx.documentfile.provider.DocumentFile
import com.mivano.common.activity.BaseActivity
import com.mivano.common.fileobject.filetype.FileType
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.fileobject.filetype.UnknownFileType
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.FileUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.R
import com.mivano.databox.account.login.LoginActivity
import com.mivano.databox.databinding.ActivityInwardShareBinding
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class InwardShareHandlerActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE_PICK_FILE = 1026

        // 选择上传目标文件夹的请求码
        const val REQUEST_CODE_SELECT_FOLDER = 8
    }

    /**
     * Created only after the NO_HISTORY relaunch check, so the early-return path never touches it;
     * it is shown while files are copied and dismissed on both success and error.
     */
    private lateinit var mInitProgressDialog: ProgressDialog

    private val binding by inflateViewBinding(ActivityInwardShareBinding::inflate)

    /**
     * Empty until resolveFileInfo succeeds; submitUpload treats an empty list as invalid, and the
     * upload button maps these paths for its album check.
     */
    private var mCachedFileInfoList: List<CachedFileInfo> = emptyList()

    /**
     * Holds the single file's name without its extension, or the formatted count text when several
     * files were shared.
     */
    private var mFileName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 未登录则跳转到登录页
        if (!AccountModuleApi.getInstance().isLogin()) {
            // Launching the login page does not return from onCreate, so the setup below still
            // runs.
            LoginActivity.launcherLogin(context = this)
        }

        // 带 FLAG_ACTIVITY_NO_HISTORY 启动时，去掉该标记后重新启动自身
        if (intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0) {
            val flagsWithoutNoHistory = (intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY.inv())
            val fixedIntent = (intent.clone() as Intent).apply { flags = flagsWithoutNoHistory }
            startActivity(fixedIntent)
            finish()
            return
        }

        setContentView(binding.root)

        mInitProgressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.hint_in_progress))
        }

        RxUtil.setOnShakeProofClickListener(binding.icBack) { finish() }
        // Opens the folder picker in upload mode; album support is decided from the cached file
        // paths, so it reflects whatever the copy step has stored so far.
        RxUtil.setOnShakeProofClickListener(binding.tvUpload) {
            MainModuleApi.getInstance()?.startMoveForResult(
                activityOrFragment = this,
                selectFileParams = BaseSelectFileParams(
                    BaseSelectModeEnum.MODE_UPLOAD,
                    null,
                    null,
                    isSupportToAlbum = BaseMoveHelper.checkSupportToAlbumByName(
                        nameList = mCachedFileInfoList.map { it.internalCachedFilePath }
                    )
                ),
                requestCode = REQUEST_CODE_SELECT_FOLDER
            )
        }

        // File reading starts only after storage permission is granted; a denial shows a toast and
        // closes the activity.
        PermissionRequestHelper.requestStoragePermission(this) { _, _, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                resolveFileInfo(intent = intent)
            } else {
                CustomToast.showToast(R.string.file_picker_request_permission_failed)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the folder-picker result is handled; a cancelled pick finishes the activity without
        // uploading.
        when (requestCode) {
            REQUEST_CODE_SELECT_FOLDER -> {
                if (resultCode == RESULT_OK) {
                    // Any of these extras may be null; submitUpload rejects a missing folder id or
                    // drive id.
                    val folderId = data?.getStringExtra("result_selected_folder_id")
                    val folderDriveId = data?.getStringExtra("result_selected_folder_drive_id")
                    val folderName = data?.getStringExtra("result_selected_folder_name")
                    submitUpload(folderId, folderName, folderDriveId)
                } else {
                    finish()
                }
            }

            else -> {}
        }
    }

    // ------------------------------------------------------------------------------------------ //

    private fun resolveFileInfo(intent: Intent) {
        val fileUriList = collectFileUriList(intentIn = intent)

        if (fileUriList.isEmpty()) {
            // intent 中未解析到文件 uri
            CustomToast.showToast(R.string.system_operation_not_support)
            finish()
            return
        }

        // flatMapSingle copies the URIs concurrently on the IO scheduler and merges results as
        // they finish, so list order can differ from intent order; toList emits only if every copy
        // succeeds, and one failure sends the whole chain to doOnError.
        Observable.fromIterable(fileUriList)
            .doOnSubscribe {
                binding.tvUpload.visibility = View.GONE
                mInitProgressDialog.show()
            }
            .flatMapSingle { uri -> prepareCachedFileInfo(fileUri = uri) }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { cachedFileInfoList ->
                mInitProgressDialog.dismiss()

                // Stored before the empty check so later readers see exactly what was copied.
                this.mCachedFileInfoList = cachedFileInfoList

                if (cachedFileInfoList.isEmpty()) {
                    CustomToast.showToast(R.string.invalid_operation)
                    finish()
                    return@doOnSuccess
                }

                // 单文件/多文件分别决策
                if (cachedFileInfoList.size == 1) {
                    binding.ivFileIcon.setImageResource(cachedFileInfoList[0].fileType.getFileIconResId())
                    this@InwardShareHandlerActivity.mFileName = cachedFileInfoList[0].fileName
                    binding.tvFileName.text = this@InwardShareHandlerActivity.mFileName
                    binding.tvFileSize.text = cachedFileInfoList[0].formattedFileSize

                    binding.tvUpload.visibility = View.VISIBLE
                } else {
                    binding.ivFileIcon.setImageResource(UnknownFileType().getFileIconResId())
                    this@InwardShareHandlerActivity.mFileName =
                        String.format(
                            getString(R.string.file_count_with_placeholder),
                            cachedFileInfoList.size
                        )
                    binding.tvFileName.text = this@InwardShareHandlerActivity.mFileName

                    binding.tvUpload.visibility = View.VISIBLE
                }
            }.doOnError { throwable ->
                mInitProgressDialog.dismiss()
                CustomToast.showToast(R.string.system_operation_not_support)
                finish()

                HolmesUtil.reportException(
                    "InwardShareHandlerActivity#resolveFileInfo",
                    throwable
                )
            }.subscribe()
    }

    /**
     * 解析 [intentIn] 入参中包含的一组文件 uri 信息，结果集可能为空，也可能含多个 uri
     */
    private fun collectFileUriList(intentIn: Intent): List<Uri> {
        // SEND_MULTIPLE may carry no list and then yields empty; SEND and VIEW give at most one
        // URI; any other action is reported and yields empty, which resolveFileInfo answers with
        // the unsupported toast.
        return when (intentIn.action) {
            Intent.ACTION_SEND_MULTIPLE ->
                intentIn.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: emptyList()

            Intent.ACTION_SEND -> listOfNotNull(
                intentIn.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            )

            Intent.ACTION_VIEW -> listOfNotNull(intentIn.data)

            else -> {
                HolmesUtil.realTimeReport(
                    HolmesRealTimeReportInfo.createCodeException(
                        mapOf(
                            "method" to "InwardShareHandlerActivity#collectFileUriList",
                            "reason" to "unrecognized",
                            "message" to "intent: $intentIn"
                        )
                    )
                )
                emptyList()
            }
        }
    }

    /**
     * 将 [fileUri] 指向的文件复制到应用缓存目录，并生成对应的 [CachedFileInfo]
     */
    private fun prepareCachedFileInfo(fileUri: Uri): Single<CachedFileInfo> {
        // Exceptions thrown inside fromCallable become the Single's error, and subscribeOn keeps
        // the copy off the main thread.
        return Single.fromCallable {
            // Only file and content URIs pass; an http URI, for example, throws here.
            if (fileUri.scheme != "file" && fileUri.scheme != "content") {
                throw IllegalArgumentException("unrecognized scheme: ${fileUri.scheme}")
            }

            // A null descriptor falls through to the elvis throw below; use closes the descriptor
            // once copying ends.
            contentResolver.openFileDescriptor(fileUri, "r")?.use { pfd ->
                if (fileUri.scheme == "file" && isInAppDataDir(pfd)) {
                    throw IllegalArgumentException("unsupported file location")
                }
                FileInputStream(pfd.fileDescriptor).use { inputStream ->
                    val docFile = DocumentFile.fromSingleUri(this, fileUri)
                    val displayName = sanitizeFilename(
                        docFile?.name
                            ?: fileUri.lastPathSegment
                            ?: ""
                    )
                    // Copies go directly under cacheDir with no subdirectory, named by the
                    // sanitized display name.
                    val cachedFilePath = "${cacheDir.absolutePath}/$displayName"

                    FileOutputStream(cachedFilePath).use { outputStream ->
                        val totalBytesCopied = inputStream.copyTo(outputStream)

                        // The type is detected from the extension, while fileName drops it; the
                        // full cache path is kept for the upload task.
                        CachedFileInfo(
                            fileType = FileTypeDetector.fillFileType(
                                FileUtil.getExtensionName(displayName)
                            ),
                            fileName = FileUtil.getFileNameWithoutExtension(displayName),
                            formattedFileSize = SizeUtil.getFormatSize(totalBytesCopied.toDouble()),
                            internalCachedFilePath = cachedFilePath
                        )
                    }
                }
            } ?: throw RuntimeException("file descriptor is null unexpected")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * readlink on /proc/self/fd/N gives the path the kernel opened, so links in the URI are
     * already resolved; both sides are then canonicalized. With data dir /data/user/0/pkg,
     * /data/user/0/pkg/files/a matches, but /data/user/0/pkg2/a does not, because the prefix test
     * requires a trailing separator.
     */
    private fun isInAppDataDir(pfd: ParcelFileDescriptor): Boolean {
        val openedPath = File(Os.readlink("/proc/self/fd/${pfd.fd}")).canonicalPath
        val dataDirPath = File(applicationInfo.dataDir).canonicalPath
        return openedPath == dataDirPath || openedPath.startsWith(dataDirPath + File.separator)
    }

    /**
     * Keeps only the text after the last slash and then replaces every ".." and "/" with an
     * underscore; for example "../../x..y.pdf" becomes "x..y.pdf" and then "x_y.pdf".
     */
    private fun sanitizeFilename(displayName: String): String {
        val searchStr = arrayOf("..", "/")
        val replaceStr = "_"
        var fileName = displayName.split("/").last()
        searchStr.forEachIndexed { index, _ ->
            fileName = fileName.replace(searchStr[index], replaceStr)
        }
        return fileName
    }

    private fun submitUpload(dstFolderId: String?, dstFolderName: String?, dstDriveId: String?) {
        // Needs a folder id, a drive id and at least one cached file; otherwise it shows a toast
        // and closes without uploading.
        if (dstFolderId.isNullOrEmpty() ||
            dstDriveId.isNullOrEmpty() ||
            mCachedFileInfoList.isEmpty()
        ) {
            CustomToast.showToast(R.string.invalid_operation)
            finish()
            return
        }

        // Only uploads to the album drive whose target is a specific album, not "album_all_photo",
        // get add-to-album extras; every other target gets null and no extras.
        fun getTaskExtra(dstDriveId: String, dstFolderId: String): Map<String, String>? {
            return if (dstDriveId == AlbumBackupManager.getInstance().driveId &&
                dstFolderId.isNotEmpty() &&
                dstFolderId != "album_all_photo"
            ) {
                // 上传到相簿中的具体相册（非“所有照片”）时，附带加入相册的信息
                mapOf(
                    "extra_key_task_info_type" to "extra_key_task_info_add_to_album",
                    "extra_key_add_to_album_id" to dstFolderId,
                    "channel" to "album_manualbackup"
                )
            } else {
                null
            }
        }

        // Builds one local-file upload task per cached copy with its cache path, destination drive
        // and folder, and detected type value. The call is not awaited; navigation and finish
        // follow immediately, and the listener only shows toasts.
        TaskManager.batchUpload(
            uploadObjects = mCachedFileInfoList.map { cachedFileInfo ->
                TaskUploadObject(
                    cachedFileInfo.internalCachedFilePath,
                    dstDriveId,
                    dstFolderId,
                    cachedFileInfo.fileType.getFileType().value,
                    TaskTypeEnum.UPLOAD_LOCAL_FILE
                ).apply {
                    // Every file in the batch receives the same extra map, so in the album case
                    // all files join the same album.
                    getTaskExtra(dstDriveId, dstFolderId)?.let { setExtra(it) }
                }
            },
            listener = object : TaskManager.TaskInfoListener<List<String>> {
                override fun onSuccess(taskInfo: List<String>?) {
                    CustomToast.showToast(R.string.undertaking_upload)
                }

                override fun onFail(code: String, reason: String) {
                    CustomToast.showToast(R.string.upload_fail)
                }
            }
        )

        handleLaunchPage(dstDriveId, dstFolderId, dstFolderName)

        finish()
    }

    /**
     * Backup and resource drives open the document view at the chosen folder, using "root" when no
     * id is given; any other drive, such as the album drive, opens the transfer list.
     */
    private fun handleLaunchPage(dstDriveId: String, dstFolderId: String?, dstFolderName: String?) {
        if (dstDriveId == AccountModuleApi.getInstance().backupDriveId() ||
            dstDriveId == AccountModuleApi.getInstance().resourceDriveId()
        ) {
            NavUtil.nav2DocumentContainerActivity(
                activity = this,
                driveId = dstDriveId,
                folderId = dstFolderId ?: "root",
                folderName = dstFolderName ?: ""
            )
        } else {
            NavUtil.nav2TransferListActivity(activity = this)
        }
    }

    // ------------------------------------------------------------------------------------------ //

    data class CachedFileInfo(
        val fileType: FileType,
        val fileName: String,
        val formattedFileSize: String,
        val internalCachedFilePath: String
    )
}
