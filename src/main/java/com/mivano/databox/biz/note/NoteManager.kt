/*
 * Keeps the note app info (NoteModel) in memory and in the user's SharedPreferences, and wraps
 * note RPCs for creating, reading, searching and batch-updating notes. onLogin runs init, which
 * first reads the JSON copy cached in preferences on the IO dispatcher and only calls
 * getNoteAppInfo when none is stored; getNoteAppInfo then saves the fetched model to preferences
 * and to memory. batchUpdateNote runs in its own Main-dispatcher coroutine, shows a toast for the
 * operation, and posts an OperationNoteEvent over RxBus. Other helpers turn preview files into
 * FileObjects, start image uploads, build default titles and summaries, and show the dialog that
 * offers to turn clipboard text into a note.
 */
package com.mivano.databox.biz.note

import android.content.Context
import android.net.Uri

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.UserSharedPreferences
import com.mivano.common.constants.CommonConst
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.fileobject.filetype.ImageFileType
import com.mivano.common.fileobject.filetype.UnknownFileType
import com.mivano.common.fileobject.filetype.VideoFileType
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.biz.note.service.NoteRpc
import com.mivano.databox.biz.note.service.idl.model.NoteCreateRequest
import com.mivano.databox.biz.note.service.idl.model.NoteDetailRequest
import com.mivano.databox.biz.note.service.idl.model.NoteUpdateRequest
import com.mivano.databox.event.note.OperationNoteEvent
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchRequest
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchResponse
import com.mivano.databox.filecore.idl.model.NoteModel
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject

import io.alicloud.databox.note.R
import io.alicloud.databox.note.model.NotePreviewFile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NoteManager : PanModuleCacheData() {

    /**
     * Matched against NotePreviewFile.fileType in getFileObject to choose the FileObject subclass.
     */
    const val FILE_TYPE_IMAGE = "image"
    const val FILE_TYPE_VIDEO = "video"

    /**
     * Key of the JSON-serialized NoteModel in the user-scoped SharedPreferences.
     */
    const val PREF_NOTE_MODEL = "pref_note_model"
    /**
     * Null until init or getNoteAppInfo sets it; onLogout does not reset it.
     */
    private var noteModel: NoteModel? = null

    fun getAppInfo(): NoteModel? {
        return noteModel
    }

    /**
     * 获取笔记应用信息
     * 网络获取和缓存逻辑分离
     */
    suspend fun getNoteAppInfo(): Result<NoteModel> {
        // A model already in memory is returned without any network call.
        noteModel?.run {
            return Result.success(this)
        }

        val noteAppInfoResp = NoteRpc.getNoteAppInfo()

        val noteModel = if (noteAppInfoResp.isSuccess) {
            // On a failed response the model becomes null, and the failure itself is returned at
            // the end.
            noteAppInfoResp.getOrNull()!!
        } else {
            null
        }

        // Preferences are written on the IO dispatcher; saveNoteModel ignores null, so a failed
        // fetch leaves any stored copy untouched.
        withContext(Dispatchers.IO) {
            saveNoteModel(noteModel)
        }

        // Reaching this line means the in-memory model was null, so this only ever moves it from
        // null to a fetched model, or keeps it null.
        NoteManager.noteModel = noteModel

        // The raw RPC result is returned, so callers see the original failure and not a wrapped
        // one.
        return noteAppInfoResp
    }

    /**
     * 初始化
     * 初始化时, 优先获取本地磁盘缓存的 appInfo
     * 本地没有时再获取接口的 appInfo
     */
    private fun init() {
        // The coroutine is not tied to any lifecycle; the disk read inside switches to IO itself.
        CoroutineScope(Dispatchers.Main).launch {
            noteModel = getLocalNoteModel()
            if(noteModel == null) {
                getNoteAppInfo()
            }
        }
    }

    /**
     * 获取本地缓存的 appInfo
     */
    suspend fun getLocalNoteModel(): NoteModel? {
        return withContext(Dispatchers.IO) {
            // A missing key gives "" here, which is mapped to null so that init falls back to the
            // network.
            return@withContext UserSharedPreferences.getUserSp().getString(PREF_NOTE_MODEL, "").let {
                if(it.isNullOrEmpty()) {
                    null
                } else {
                    FastJsonProxy.parseObject(it,NoteModel::class.java)
                }
            }
        }
    }

    /**
     * 本地缓存 appInfo
     */
    fun saveNoteModel(noteModel: NoteModel?) {
        noteModel ?: return
        // apply() commits to memory at once and writes to disk asynchronously, so there is no
        // result to check.
        UserSharedPreferences.getUserSp().edit()
            .putString(PREF_NOTE_MODEL, FastJsonProxy.toJSONString(noteModel))
            .apply()
    }

    /**
     * 新建笔记
     */
    suspend fun createNote(driveId: String, title: String = "", content: Any? = null, summary: String? = null): Result<NoteObject?> {
        // The constructor takes content before title, which differs from this method's parameter
        // order.
        val noteCreateRequest = NoteCreateRequest(driveId, content, title, summary)
        return createNote(noteCreateRequest)
    }

    /**
     * 新建笔记
     */
    suspend fun createNote(noteCreateRequest: NoteCreateRequest): Result<NoteObject?> {
        // An exception thrown by the RPC call becomes a failed Result instead of propagating.
        val createNoteResp = kotlin.runCatching { NoteRpc.createNote(noteCreateRequest) }.getOrElse {
            return Result.failure(it)
        }

        // getOrThrow rethrows a failed RPC result, and runCatching turns it, or any parse
        // exception, into Result.failure.
        return kotlin.runCatching { Result.success(NoteObject.parse(createNoteResp.getOrThrow())) }.getOrElse {
            return Result.failure(it)
        }
    }

    /**
     * 获取笔记详情
     */
    suspend fun getNoteDetail(noteDetailRequest: NoteDetailRequest): Result<NoteObject?> {
        // Follows the same two-stage error handling as createNote: call failures first, then
        // failed results or parse errors.
        val noteDetailResp = kotlin.runCatching { NoteRpc.getNote(noteDetailRequest) }.getOrElse {
            return Result.failure(it)
        }

        return kotlin.runCatching { Result.success(NoteObject.parse(noteDetailResp.getOrThrow())) }.getOrElse {
            return Result.failure(it)
        }
    }

    /**
     * 查询笔记
     */
    suspend fun searchNoteList(noteRequest: NoteSearchRequest): Result<NoteSearchResponse> {
        return NoteRpc.searchNoteList(noteRequest)
    }

    /**
     * Runs in its own Main-dispatcher coroutine and returns at once; callers learn the outcome
     * only from OperationNoteEvent.
     */
    fun batchUpdateNote(notesIds: List<String>, operation: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val noteUpdateRequest = NoteUpdateRequest(notesIds, operation)
            val result = NoteRpc.batchUpdateNote(noteUpdateRequest)
            if (result.isSuccess) {
                val noteUpdateResp = result.getOrThrow()
                // Codes 0–4 each get a toast; any other code shows none but still posts the event.
                when (operation) {
                    0 -> {
                        CustomToast.showToast(R.string.cancel_top)
                    }
                    1 -> {
                        CustomToast.showToast(R.string.put_top)
                    }
                    2 -> {
                        CustomToast.showToast(R.string.put_recently_trash)
                    }
                    3 -> {
                        CustomToast.showToast(R.string.recovery_successful_please_check_notes)
                    }
                    4 -> {
                        CustomToast.showToast(R.string.completely_deleted_successfully)
                    }
                }

                // IDs listed in the response's notes are left out of the event. For example,
                // request [a, b, c] with notes [b] posts [a, c]; a null or empty list posts all
                // requested IDs.
                var successNoteIds = notesIds
                if(!noteUpdateResp.notes.isNullOrEmpty()){
                    successNoteIds = notesIds.filter { id -> !noteUpdateResp.notes!!.contains(id) }
                }

                RxBusUtil.send(OperationNoteEvent(successNoteIds, operation))
            }

            // A failed call shows only this toast and posts no event.
            if (result.exceptionOrNull() != null) {
                CustomToast.showToast(R.string.operation_failed)
            }
        }
    }

    fun analyzeDataAndUpload(
        driveId: String?,
        parentFolderId: String?,
        filePath: String?,
        taskInfoListener: TaskManager.TaskInfoListener<String>
    ) {
        // FileTypeEnum.IMAGE is passed for every upload, whatever file filePath points to.
        val taskUploadObject =
            TaskUploadObject(
                filePath,
                driveId,
                parentFolderId,
                FileTypeEnum.IMAGE.value,
                TaskTypeEnum.UPLOAD_LOCAL_FILE
            )
        TaskManager.upload(taskUploadObject, taskInfoListener)
    }

    /**
     * 转成 FileObject
     */
    fun getFileObject(notePreviewFile: NotePreviewFile): FileObject {
        val fileObject = when (notePreviewFile.fileType) {
            FILE_TYPE_IMAGE -> {
                ImageFileObject(ImageFileType())
            }
            FILE_TYPE_VIDEO -> {
                VideoFileObject(VideoFileType()).apply {
                    // The playback position is set only when both dataMetadata and timestamp are
                    // present; the timestamp is converted with toLong().
                    notePreviewFile.dataMetadata?.timestamp?.let {
                        playCursor = it.toLong()
                    }
                }
            }
            else -> {
                FileObject(UnknownFileType())
            }
        }.apply {
            // These fields are set on every branch, including the unknown-type fallback, and each
            // result has dataFrom set to 1.
            driveId = notePreviewFile.driveId
            fileId = notePreviewFile.fileId
            type = notePreviewFile.dataResourceType
            thumbnail = notePreviewFile.dataSrc
            dataFrom = 1
        }

        return fileObject
    }

    /**
     * 展示文本转笔记弹窗
     */
    fun showBuildNoteCheckDialog(context: Context, clipboardPlainText: String) {
        // The exposure event is logged when the dialog is built, before show() is called.
        SpmUtil.exposureManual(
            "smartdrive.b21484027",
            "Page_home_new",
            "Exposure-longtext_addnotes"
        )
        val dialog = MaterialDialog(context)
        dialog.title(R.string.build_note_from_clipboard_title)
        dialog.message(R.string.build_note_from_clipboard_message) {
            lineSpacing(1.2f)
        }
        dialog.positiveButton(R.string.btn_confirm) {
            SpmUtil.click(
                "smartdrive.b21484027",
                "Page_home_new",
                "Button-click_text_tonotes_add"
            )

            // 路由跳转
            MainModuleApi.getInstance()?.run {
                // Uri.Builder encodes the clipboard text as the query value, so newlines and
                // special characters survive the route.
                val uri = Uri.Builder()
                    .scheme("smartdrive")
                    .authority("app")
                    .appendPath("note")
                    .appendQueryParameter("action", "new")
                    .appendQueryParameter("text", clipboardPlainText)
                    .build()

                // If getInstance() returns null, the run block is skipped and pressing confirm
                // only logs the click.
                navigate(context, uri)
            }
        }
        dialog.neutralButton(R.string.btn_no_more_prompt) {
            SpmUtil.click(
                "smartdrive.b21484027",
                "Page_home_new",
                "Button-click_text_tonotes_stopprompt"
            )
            // Turns clipboard auto-reading off, so this prompt is not offered again.
            NoteSettings.saveNoteAutoReadClipboard(false)
        }
        dialog.negativeButton(R.string.btn_cancel) {
            SpmUtil.click(
                "smartdrive.b21484027",
                "Page_home_new",
                "Button-click_text_tonotes_cancel"
            )
        }
        dialog.show()
    }

    /**
     * 笔记默认标题
     */
    fun getNoteTitle(): String {
        // The title is the formatted current time with a fixed suffix stating the text came from
        // the clipboard.
        return DateUtil.getDateWithSeconds(System.currentTimeMillis()) + " 来自剪切板"
    }

    /**
     * 笔记摘要文本, 仅使用文本前 100 个字符作为摘要
     */
    fun getNoteSummary(content: String): String {
        return try {
            // Trims the text, collapses runs of newlines into one, then keeps at most 100
            // characters. For example, "  a\n\n\nb " becomes "a\nb", and a 250-character text
            // keeps its first 100.
            content.trim().replace(Regex("\n+"), "\n").run {
                substring(0, kotlin.math.min(length, 100))
            }
        } catch (e: Exception) {
            // On an exception, the unmodified, untrimmed content is returned as the summary.
            HolmesUtil.reportException("getNoteSummary", e)
            content
        }
    }

    /**
     * 获取笔记模块开关
     */
    fun getNoteModuleEnable(): Boolean {
        //直接走降级开关
        return (CommonConst.checkAppDegraded())
    }

    /**
     * Each login reloads the app info, from preferences first and from the network otherwise.
     */
    override fun onLogin() {
        init()
    }
    /**
     * Logout does nothing here; the in-memory and stored NoteModel stay as they are.
     */
    override fun onLogout() {
    }
}
