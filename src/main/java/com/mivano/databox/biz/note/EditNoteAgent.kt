/*
 * Connects a web note editor page to native camera, album, screenshot, upload and preview
 * features. At construction the agent registers four JS bridge handlers; once a note is known it
 * builds the editor fragment from a doc URL. Every upload it tracks shares one task listener, and
 * that listener's callbacks become "init", "progress", "error" and "complete" messages sent to the
 * page through the update handler. getNoteEditorFragment returns null until onCreate or a
 * successful onCreateByFileId has run, and only onDestroy detaches the upload listeners and bridge
 * handlers again.
 */
package com.mivano.databox.biz.note

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseActivity
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.IntentUtil
import com.mivano.common.util.KeyboardUtils
import com.mivano.common.util.PanFileUtils
import com.mivano.databox.biz.note.service.idl.model.NoteCreateRequest
import com.mivano.databox.biz.note.service.idl.model.NoteDetailRequest
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.notevideo.IEditNoteController
import com.mivano.databox.exchanger.moduleinterface.notevideo.NoteOperateVideoListener
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.model.NoteModel
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.upload.BottomAlbumMode
import com.mivano.databox.jsbridge.BridgeHandlerStore
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.AndroidBug5497Workaround
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import com.github.lzyzsd.jsbridge.BridgeHandler
import io.alicloud.databox.jsbridge.GetClipboardData
import io.alicloud.databox.jsbridge.NoteFilePreviewHandler
import io.alicloud.databox.jsbridge.NoteStyleHandler
import io.alicloud.databox.jsbridge.NoteUpdateHandler
import io.alicloud.databox.note.R
import io.alicloud.databox.note.model.Metadata
import io.alicloud.databox.note.model.NotePreviewFile
import io.alicloud.databox.note.model.NoteUploadInfo
import io.alicloud.databox.note.toolbar.OnDataReceiveListener
import io.alicloud.databox.note.toolbar.OnPreviewFileListener
import io.alicloud.databox.note.ui.activity.NoteEditorFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * hasTitle picks the editor layout: false adds the noTitle flag to the doc URL and switches the
 * fragment to half-screen mode. noteOperateVideoListener is handed to the fragment, and
 * onPreviewFile also uses it to seek the player.
 */
class EditNoteAgent(
    val activity: BaseActivity,
    var hasTitle: Boolean = true,
    var noteOperateVideoListener: NoteOperateVideoListener? = null
) : IEditNoteController, OnDataReceiveListener , OnPreviewFileListener{

    companion object {
        const val TAG = "EditNoteAgent"

        /**
         * onActivityResult matches this code to recognise the return from the camera launched in
         * onCallCameraUpload.
         */
        const val REQUEST_CODE_OPEN_CAMERA = 1001
    }

    /**
     * Set by onCreate. Its docId is the note_id in analytics args, and is empty until a note
     * arrives.
     */
    private var noteObject: NoteObject? = null

    /**
     * Null until onCreate runs, so calls forwarded to it before then are dropped.
     */
    private var noteEditorFragment: NoteEditorFragment? = null

    //当前拍照的文件路径
    private var currentPictureFilePath: String? = null

    /**
     * Keys are the upload ids that have the shared listener attached, and onDestroy detaches from
     * each of them. The value is true until the "init" message for that id has been sent, then
     * false.
     */
    private val uploadTaskFlag = HashMap<String, Boolean>()

    /**
     * Takes the looper of the thread that builds the agent, and only runs delayed preview
     * navigation.
     */
    private val handler = Handler()

    /**
     * Set by onCreateByFileId. A previewed video whose fileId equals this value seeks the player
     * instead of opening a preview.
     */
    var resourceId = ""

    var pageName = ""

    var pageSpmCnt = ""

    /**
     * Returns a new map on each call, so callers can add keys such as reason or _type without
     * affecting other events.
     */
    fun getPageArgs(): MutableMap<String, String> {
        val docId = noteObject?.docId ?: ""
        return mutableMapOf("app" to "note", "note_id" to docId)
    }

    /**
     * One instance serves every tracked upload, so each callback finds its upload through the
     * TaskInfo it receives.
     */
    private val listener: SingleTaskListener = object : SingleTaskListener() {
        override fun onProgressChanged(
            taskInfo: TaskInfo,
            completedSize: Long,
            totalSize: Long,
            progress: Int
        ) {
            super.onProgressChanged(taskInfo, completedSize, totalSize, progress)
            // A callback at 100 is not forwarded. The final message comes from onStateChanged once
            // the task reports COMPLETED.
            if (progress != 100) {
                uploadProgressByTaskInfo(taskInfo)
            }
        }

        override fun onStateChanged(
            taskInfo: TaskInfo,
            state: TaskStateEnum?,
            errorCode: String?,
            errorMessage: String?
        ) {
            super.onStateChanged(taskInfo, state, errorCode, errorMessage)
            // The first RUNNING report with zero bytes done counts as the start of the upload.
            // Tasks that are neither image nor video are ignored.
            if (state == TaskStateEnum.RUNNING && taskInfo.completedSize == 0L) {
                val uploadId = taskInfo.taskId ?: ""
                val type = getTaskTypeByInfo(taskInfo) ?: return
                // The check is != false, so both an absent id and true pass. Storing false
                // afterwards means a repeated RUNNING-at-zero callback sends no second "init".
                if (uploadTaskFlag[uploadId] != false) {
                    uploadTaskFlag[uploadId] = false
                    insertResource(uploadId, "init", taskInfo, type)
                }
            } else {
                // Every other state, including RUNNING once some bytes are done, goes to the
                // progress mapper together with the error details.
                uploadProgressByTaskInfo(taskInfo, errorCode, errorMessage)
            }
        }
    }

    private var noteFilePreviewHandler: NoteFilePreviewHandler? = null

    private var noteUpdateHandler: NoteUpdateHandler? = null

    private var bridgeHandlers: Map<String, BridgeHandler>? = null


    /**
     * The handlers are registered at construction, so page calls can reach this agent before
     * onCreate has run.
     */
    init {
        AndroidBug5497Workaround(activity)
        initJsBridge()
    }


    /**
     * Saves the note and builds the fragment, but does not attach it. The host has to fetch it
     * through getNoteEditorFragment.
     */
    override fun onCreate(note: NoteObject) {
        noteObject = note
        noteEditorFragment = NoteEditorFragment.newInstance(getDocUrl(note.docId, hasTitle))
        noteEditorFragment?.setNoteEditFragmentListener(noteOperateVideoListener)
        if (!hasTitle){
            noteEditorFragment?.showHalfScreenMode()
        }
    }

    /**
     * Fetches the note for the file once the activity is at least STARTED. A null result does
     * nothing, and the callback fires only when a note is obtained.
     */
    override fun onCreateByFileId(
        fileId: String,
        fileName: String?,
        callback: Consumer<NoteObject>
    ) {
        resourceId = fileId
        activity.lifecycleScope.launchWhenStarted {
            NoteManager.getNoteDetail(
                NoteDetailRequest(
                    resourceId = fileId
                )
            ).onSuccess {
                it?.run {
                    onCreate(it)
                    callback.accept(it)
                }
            }.onFailure {
                TraceUtil.error(TAG, "onCreateByFileId", it)
                // No note exists for this file yet, so create one
                if (it is PanException && it.code == "NotFound") {
                    createNoteByFileId(fileId, fileName, callback)
                }
            }
        }
    }

    /**
     * Returns silently when no app info or drive id is available, and the callback is then never
     * called.
     */
    private suspend fun createNoteByFileId(
        fileId: String,
        fileName: String?,
        callback: Consumer<NoteObject>
    ) {
        val driveId = NoteManager.getNoteAppInfo().getOrNull()?.driveId ?: return
        NoteManager.createNote(
            NoteCreateRequest(
                driveId = driveId,
                resourceId = fileId,
                title = fileName
            )
        ).onSuccess { note ->
            note?.run {
                onCreate(note)
                callback.accept(note)
            }
        }.onFailure {
            TraceUtil.error(TAG, "createNoteByFileId", it)
            CustomToast.showToast(R.string.note_insert_resource_failed)
        }
    }

    /**
     * Detaches the shared listener from every tracked id and removes each bridge handler by its
     * key. The fragment and noteObject are kept.
     */
    override fun onDestroy() {
        for (key in uploadTaskFlag.keys) {
            TaskManager.removeUploadListener(key, listener)
        }
        uploadTaskFlag.clear()
        bridgeHandlers?.run {
            forEach {
                BridgeHandlerStore.removeHandler(it.key)
            }
        }
    }

    /**
     * A non-empty "resume" list of upload ids reattaches or restarts those uploads. Any other
     * data, including an empty list, goes to the fragment unchanged.
     */
    override fun onDataReceived(kvData: HashMap<String, Any>?) {
        val ids = kvData?.get("resume") as? ArrayList<String>?
        if (!ids.isNullOrEmpty()) {
            ids.forEach { resumeUploadTask(it) }
        } else {
            noteEditorFragment?.onDataReceived(kvData)
        }
    }

    /**
     * Only the first key is used for analytics, and "panelVisible" is skipped. For example
     * {"bold": true} logs _type "bold", while {"fontSize": 16} logs _type "16". The whole map is
     * then sent to the page whatever its contents.
     */
    override fun onNoteDataUpdate(kvData: Map<String, Any?>?) {
        val key = kvData?.keys?.iterator()?.next()
        if (key != null && key != "panelVisible") {
            val params = getPageArgs()
            params["_type"] = kvData?.get(key)?.let { if (it is Boolean) key else it }?.toString() ?: ""
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_note_custom_keyboard", params)
        }
        noteUpdateHandler?.sendData(kvData?.mapKeys<String?, Any?, String?> { it.key })
    }

    /**
     * Only successful results are handled. A camera result uploads only when a non-empty drive id
     * exists and a photo path was stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_OPEN_CAMERA -> {
                NoteManager.getAppInfo()?.driveId?.takeUnless { it.isNullOrEmpty() }?.let {
                    currentPictureFilePath?.let { filePath ->
                        if (filePath.isNotEmpty()) {
                            insertFileByPath(filePath)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads the local file to the "root" folder of the note drive. On success the task id gets
     * the shared listener, so its later progress reaches the page; a failure logs its reason and
     * shows a toast.
     */
    private fun insertFileByPath(filePath: String) {
        NoteManager.analyzeDataAndUpload(
            NoteManager.getAppInfo()?.driveId,
            "root",
            filePath,
            object : TaskManager.TaskInfoListener<String> {
                override fun onSuccess(taskId: String?) {
                    if (taskId == null) {
                        return
                    }
                    addUploadListener(taskId)
                }

                override fun onFail(errorCode: String, errorMessage: String) {
                    SpmUtil.click(pageSpmCnt, pageName, "Button-click_upload_local_album_to_note_failed", getPageArgs().apply {
                        put("reason", errorMessage)
                    })
                    CustomToast.showToast(R.string.note_insert_resource_failed)
                }
            })
    }

    /**
     * The photo file goes in the app's external "images" folder and is named from the current
     * time. The path is kept only if launchCamera reports success; otherwise it is null, so
     * onActivityResult uploads nothing.
     */
    override fun onCallCameraUpload() {
        PermissionRequestHelper.requestOpenCameraAndStorage(activity) { requestCode, permissions, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                val imageFolderFile: File? = with(PanFileUtils) { activity.getExternalFilesFolder("images") }
                val imageFileName: String =
                    DateUtil.toCameraShootDateString(System.currentTimeMillis())
                val imageFile = PanFileUtils.makeYunPanImageFile(
                    imageFolderFile,
                    imageFileName
                ) ?: kotlin.run {
                    CustomToast.showToast(R.string.file_not_exist)
                    return@requestOpenCameraAndStorage
                }
                currentPictureFilePath = if (IntentUtil.launchCamera(
                        activity,
                        imageFile,
                        REQUEST_CODE_OPEN_CAMERA
                    )
                ) imageFile.absolutePath else null
            }
        }
    }

    /**
     * Opens the album picker in multi-pick upload mode into "root". Each returned upload id gets
     * the shared listener, and picker failures are ignored.
     */
    override fun onImageAndVideoUpload() {
        PermissionRequestHelper.requestStoragePermission(activity) { requestCode, permissions, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                MainModuleApi.getInstance()?.getBottomAlbumUploadDialog(
                    FileSource.FILE_NOTE,
                    AlbumSourceType.ALL, BottomAlbumMode.MULTI_PICK_UPLOAD,
                    NoteManager.getAppInfo()?.driveId,
                    "root",
                    taskCommonListener = object : TaskCommonListener<List<String>> {
                        override fun onSuccess(uploadIds: List<String>?) {
                            if (uploadIds.isNullOrEmpty()) {
                                return
                            }
                            uploadIds?.forEach { addUploadListener(it) }
                        }

                        override fun onFail(errorCode: String?, errorMessage: String?) {}
                    })
                    ?.show(activity.supportFragmentManager, "")
            }
        }
    }

    override fun getNoteEditorFragment(): NoteEditorFragment? {
        return noteEditorFragment
    }

    override fun insertMediaTimestamp(videoFileObject: VideoFileObject, playCursor: Long) {
        insertTimestamp(videoFileObject, playCursor)
    }

    /**
     * A null bitmap is ignored. The bitmap is written on the IO dispatcher, and the upload starts
     * only when the write reports success.
     */
    override fun onScreenshots(shots: Bitmap?, path: String?) {
        shots?:run { return }
        val imageFolderFile: File? = with(PanFileUtils) { activity.getExternalFilesFolder("images") }
        val imageFileName = DateUtil.toCameraShootDateString(System.currentTimeMillis())
        val imageFile = PanFileUtils.makeYunPanImageFile(imageFolderFile, imageFileName) ?: run {
            CustomToast.showToast(R.string.file_not_exist)
            return
        }
        activity.lifecycleScope.launchWhenStarted {
            val writeState = withContext(Dispatchers.IO) {
                FileUtil.writeBitmap(imageFile, shots)
            }
            if (writeState) {
                insertFileByPath(imageFile.absolutePath)
            }
        }
    }

    /**
     * The update and preview handlers are also kept as fields. The update handler is the only
     * channel this class uses to send messages to the page.
     */
    private fun initJsBridge() {
        noteUpdateHandler = NoteUpdateHandler()
        noteFilePreviewHandler = NoteFilePreviewHandler(this)
        bridgeHandlers = mapOf(
            "anote.doc.update" to noteUpdateHandler!!,
            "anote.doc.setStyle" to NoteStyleHandler(this),
            "anote.doc.getClipboardData" to GetClipboardData(activity),
            "anote.doc.preview" to noteFilePreviewHandler!!
        )
        BridgeHandlerStore.addHandlers(bridgeHandlers!!)
    }

    /**
     * docId is concatenated as is, so a null docId becomes the text "null" in the query. When
     * hasTitle is false, "&noTitle=true" is appended.
     */
    private fun getDocUrl(docId: String?, hasTitle: Boolean): String {
        var docUrl = ("https://"
                + DevEnvManager.getInstance().uriBaseHost
                + "/static/note-mobile-editor?docId=" + docId)
        if (!hasTitle) {
            docUrl += "&noTitle=true"
        }
        return docUrl
    }

    /**
     * Restores tracking for an upload id the page still knows. COMPLETED sends "complete" straight
     * away without a listener. FAILED and PAUSED are resumed and then listened to. Other states
     * are only listened to. A missing task or a lookup failure sends "error" with no file details.
     */
    private fun resumeUploadTask(uploadId: String) {
        TaskManager.getUploadInfoByTaskId(
            uploadId,
            object : TaskManager.TaskInfoListener<TaskInfo> {
                override fun onSuccess(taskInfo: TaskInfo?) {
                    if (taskInfo == null) {
                        insertResource(uploadId, "error")
                        return
                    }
                    when (taskInfo.taskState) {
                        TaskStateEnum.COMPLETED -> {
                            uploadProgressByTaskInfo(taskInfo)
                        }
                        TaskStateEnum.FAILED, TaskStateEnum.PAUSED -> {
                            TaskManager.resume(taskInfo)
                            addUploadListener(uploadId)
                        }
                        else -> {
                            addUploadListener(uploadId)
                        }
                    }
                }

                override fun onFail(errorCode: String, errorMessage: String) {
                    insertResource(uploadId, "error", errorCode = errorCode, errorMsg = errorMessage)
                }
            })
    }

    /**
     * Reads the "fileType" extra; a missing extra is treated as "0" and compared the same way.
     * Null means the task is not note media, and callers then drop it.
     */
    private fun getTaskTypeByInfo(taskInfo: TaskInfo): String? {
        val fileType =
            taskInfo.extra?.get("fileType") ?: "0"
        return when {
            fileType == FileTypeEnum.IMAGE.value.toString() -> {
                "image"
            }
            fileType == FileTypeEnum.VIDEO.value.toString() -> {
                "video"
            }
            else -> {
                null
            }
        }
    }

    /**
     * RUNNING, FAILED and COMPLETED map to "progress", "error" and "complete". Any other state
     * sends nothing. The error message carries no file fields, because taskInfo is not passed on.
     */
    private fun uploadProgressByTaskInfo(
        taskInfo: TaskInfo,
        errorCode: String? = null,
        errorMsg: String? = null
    ) {
        val fileType = getTaskTypeByInfo(taskInfo) ?: return
        val uploadId = taskInfo.taskId ?: ""
        when (taskInfo.taskState) {
            TaskStateEnum.RUNNING -> {
                insertResource(uploadId, "progress", taskInfo, fileType)
            }
            TaskStateEnum.FAILED -> {
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_upload_local_album_to_note_failed", getPageArgs().apply {
                    put("reason", errorMsg ?: "")
                })
                insertResource(uploadId, "error", errorCode = errorCode, errorMsg = errorMsg, fileType = fileType)
            }
            TaskStateEnum.COMPLETED -> {
                insertResource(uploadId, "complete", taskInfo, fileType)
            }
            else -> {}
        }
    }

    /**
     * Builds one message for the page and sends it right away. File details are filled in only
     * when a taskInfo is given.
     */
    private fun insertResource(
        uploadId: String,
        uploadState: String,
        taskInfo: TaskInfo? = null,
        fileType: String? = null,
        errorCode: String? = null,
        errorMsg: String? = null
    ) {
        val uploadInfo = NoteUploadInfo(uploadId, uploadState)
        taskInfo?.let { info ->
            val driveId = NoteManager.getAppInfo()?.driveId
            uploadInfo.driveId = driveId
            uploadInfo.fileId = info.fileId
            uploadInfo.fileName = info.fileName
            uploadInfo.fileSize = info.fileSize
            uploadInfo.fileType = fileType
            if (info.fileSize != 0L) {
                // Percent of bytes done, cut to a whole number: 512 of 2048 bytes gives 25. A zero
                // file size leaves the percent unset, avoiding a division by zero.
                uploadInfo.uploadPercent = (info.completedSize * 1.0f / info.fileSize * 100).toInt()
            }
        }
        uploadInfo.errorType = errorCode
        uploadInfo.errorMessage = errorMsg
        noteUpdateHandler?.sendData(uploadInfo)
    }

    //将时间戳插入文档中
    private fun insertTimestamp(videoFileObject: VideoFileObject, playCursor: Long, type: String = "video") {
        // Sends a "complete" message whose metadata holds only the play cursor, so the page
        // inserts a link to that point of the video and no upload is involved.
        val fileId = videoFileObject.fileId
        val fileName = videoFileObject.name
        val driveId = videoFileObject.driveId
        val metadata = Metadata(null, null, playCursor)
        val uploadInfo = NoteUploadInfo(
            action = "complete",
            metadata = metadata,
            fileName = fileName,
            fileType = type,
            fileId = fileId,
            driveId = driveId
        )
        noteUpdateHandler?.sendData(uploadInfo)
    }

    private fun addUploadListener(uploadId: String) {
        // The flag is set to true before the listener is attached, so the first RUNNING-at-zero
        // callback for this id still sends "init".
        uploadTaskFlag[uploadId] = true
        TaskManager.addUploadListener(uploadId, listener)
    }

    /**
     * The soft keyboard is closed first. A file that NoteManager cannot resolve, or that is
     * neither image nor video, is ignored.
     */
    override fun onPreviewFile(notePreviewFile: NotePreviewFile) {
        val realActivity = activity
        KeyboardUtils.closeSoftKeyboard(realActivity)
        NoteManager.getFileObject(notePreviewFile)?.run {
            when (this) {
                is ImageFileObject -> {
                    // Navigation runs 200 ms later, posted after the keyboard has been asked to
                    // close.
                    handler.postDelayed({
                        MainModuleApi.getInstance()
                            ?.nav2FilePreview(realActivity, PreviewObject
                                .buildPreviewObject(this, arrayListOf<FileObject>(this), FileSource.FILE_NOTE))
                    }, 200L)
                }
                is VideoFileObject -> {
                    // A video that is the file this note was opened for seeks the embedded player
                    // to the stored cursor, and no preview screen opens.
                    if (notePreviewFile.fileId == resourceId) {
                        noteOperateVideoListener?.seekTo(this.playCursor.toInt())
                    } else {
                        handler.postDelayed({
                            MainModuleApi.getInstance()
                                ?.nav2FilePreview(realActivity, PreviewObject
                                    .buildPreviewObject(this, fromSource = FileSource.FILE_NOTE))
                        }, 200L)
                    }
                }
                else -> {
                }
            }
        }
    }
}
