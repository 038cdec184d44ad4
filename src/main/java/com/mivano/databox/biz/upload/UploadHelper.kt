/*
 * Turns a picked or shared intent, or a set of local paths, into upload beans on an IO thread. It
 * can reject the whole batch against MIME-type or extension whitelists, then passes the beans to
 * uploadSelectedFiles. That method builds TaskUploadObjects and asks the search module which
 * same-named non-folder files already exist in the target folder. It then feeds the objects one at
 * a time through NamesakeFileInterceptionHelper via a BehaviorProcessor and submits the result to
 * TaskManager.batchUpload. A shared iterator and processedObjects list tie the stream's callbacks
 * together, so each object is pushed only after the previous one's policy Single has emitted.
 */
package com.mivano.databox.biz.upload

import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.fileobject.SimpleUploadFileBean
import com.mivano.common.fileobject.UploadFileBean
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.ConvertVoUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.R
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 上传入口简单配置
 */
object UploadHelper {

    /**
     * [data]上传文件的URI
     * [driveId]上传到哪个driveId
     * [parentFolderFileId]上传到哪个目录
     * 该方法可以自由决定[Intent]的创建方法
     */
    @JvmStatic
    @JvmOverloads
    fun uploadFile(data: Intent?, driveId: String?, parentFolderFileId: String?, mimeTypeWhiteList: Array<String>? = null, extensionWhiteList: Array<String>? = null, identifyId: String? = null) {
        // Missing arguments end the call silently, with no toast and no stream started.
        data ?: return
        driveId ?: return
        parentFolderFileId ?: return

        // Used only as the context for FileUtil.copyFile; falls back to the application context
        // when no activity is active.
        val activity = AppContext.getInstance()?.currentActiveActivity ?: AppContext.get()

        // Merges the intent's single data URI with its clip items; the Set drops repeats of the
        // same URI.
        val fileUriSet = getFileUriForIntent(data)

        // An intent carrying no URI starts no background work.
        if (fileUriSet.isEmpty()) {
            return
        }

        // Runs on Schedulers.io(); each URI is copied through FileUtil.copyFile and wrapped as a
        // bean, and a URI whose copy returns null is dropped from the batch.
        Single.create<List<SimpleUploadFileBean>> { emitter ->
            val list = ArrayList<SimpleUploadFileBean>()

            if (fileUriSet.isEmpty()) {
                return@create
            }

            for (re in fileUriSet) {
                val sourceFile = FileUtil.copyFile(activity, re)
                if (sourceFile != null) {
                    list.add(SimpleUploadFileBean(sourceFile))
                }
            }
            // The list can be empty when every copy fails; doOnSuccess then stops without
            // uploading.
            emitter.onSuccess(list)
        }
                .subscribeOn(Schedulers.io())
                .doOnSuccess { uploadFileBeans ->
                    if (uploadFileBeans.isEmpty()) {
                        // An empty batch ends here without any toast.
                        return@doOnSuccess
                    }

                    // 支持通过Extension和Mimetype白名单过滤文件
                    if (null != mimeTypeWhiteList || null != extensionWhiteList) {

                        // First pass: if any file has neither a MIME type nor an extension, the
                        // whole batch is stopped with the suggestion toast before any whitelist is
                        // checked.
                        for (bean in uploadFileBeans) {
                            val mimeType = getMimeType(bean.filePath)
                            val extension = getExtension(bean.filePath)

                            if ((mimeType == null || mimeType.isEmpty()) && (extension == null || extension.isEmpty())) {
                                // 类型无法识别，提示并终止上传
                                CustomToast.showToast(R.string.upload_tip_suggestion)
                                return@doOnSuccess
                            }
                        }

                        for (bean in uploadFileBeans) {
                            val mimeType = getMimeType(bean.filePath)
                            val extension = getExtension(bean.filePath)

                            if ((mimeType == null || mimeType.isEmpty()) && (extension == null || extension.isEmpty())) {
                                // 类型无法识别，那么通过白名单的两种过滤方式都不可能通过，上传的文件中存在任意的非法文件，整体拦截
                                CustomToast.showToast(R.string.upload_tip_unsupported_type)
                                return@doOnSuccess
                            }

                            // A file passes if its MIME type is in mimeTypeWhiteList or its
                            // extension is in extensionWhiteList, and a null list counts as empty.
                            // Example: mimeTypeWhiteList = ["image/png"], extensionWhiteList =
                            // null, file "a.jpg" gives "image/jpeg" and "jpg", neither listed, so
                            // the whole batch is rejected.
                            if (!(mimeTypeWhiteList ?: emptyArray()).contains(mimeType) && !(extensionWhiteList ?: emptyArray()).contains(extension)) {
                                // 上传的文件中存在任意的非法文件，整体拦截
                                CustomToast.showToast(R.string.upload_tip_unsupported_type)
                                return@doOnSuccess
                            }
                        }
                    }

                    // A mutable copy of the list is passed; uploadSelectedFiles skips null
                    // entries.
                    uploadSelectedFiles(uploadFileBeans.toMutableList(), driveId, parentFolderFileId, identifyId)
                }
                .subscribe()
    }

    /**
     * [pathSet]上传文件的路径
     * [driveId]上传到哪个driveId
     * [parentFolderFileId]上传到哪个目录
     */
    @JvmStatic
    @JvmOverloads
    fun uploadFileByPath(pathSet: Set<String>?, driveId: String?, parentFolderFileId: String?, mimeTypeWhiteList: Array<String>? = null, extensionWhiteList: Array<String>? = null, identifyId: String? = null) {
        // Paths are wrapped as given with no copy and no existence check, unlike uploadFile, which
        // copies each URI first.
        pathSet ?: return
        driveId ?: return
        parentFolderFileId ?: return

        Single.create<List<SimpleUploadFileBean>> { emitter ->
            emitter.onSuccess(
                    pathSet.map { SimpleUploadFileBean(it) }
            )
        }
                .subscribeOn(Schedulers.io())
                .doOnSuccess { uploadFileBeans ->
                    if (uploadFileBeans.isEmpty()) {
                        return@doOnSuccess
                    }
                    // 支持通过Extension和Mimetype白名单过滤文件
                    if (null != mimeTypeWhiteList || null != extensionWhiteList) {

                        // Same two-pass whitelist gate as in uploadFile; one unrecognised or
                        // unlisted file blocks every file in the set.
                        for (bean in uploadFileBeans) {
                            val mimeType = getMimeType(bean.filePath)
                            val extension = getExtension(bean.filePath)

                            if ((mimeType == null || mimeType.isEmpty()) && (extension == null || extension.isEmpty())) {
                                // 类型无法识别，提示并终止上传
                                CustomToast.showToast(R.string.upload_tip_suggestion)
                                return@doOnSuccess
                            }
                        }

                        for (bean in uploadFileBeans) {
                            val mimeType = getMimeType(bean.filePath)
                            val extension = getExtension(bean.filePath)

                            if ((mimeType == null || mimeType.isEmpty()) && (extension == null || extension.isEmpty())) {
                                // 类型无法识别，那么通过白名单的两种过滤方式都不可能通过，上传的文件中存在任意的非法文件，整体拦截
                                CustomToast.showToast(R.string.upload_tip_unsupported_type)
                                return@doOnSuccess
                            }

                            if (!(mimeTypeWhiteList ?: emptyArray()).contains(mimeType) && !(extensionWhiteList ?: emptyArray()).contains(extension)) {
                                // 上传的文件中存在任意的非法文件，整体拦截
                                CustomToast.showToast(R.string.upload_tip_unsupported_type)
                                return@doOnSuccess
                            }
                        }
                    }
                    // Only reached when both passes let every bean through, or when no whitelist
                    // was given.
                    uploadSelectedFiles(uploadFileBeans.toMutableList(), driveId, parentFolderFileId, identifyId)
                }
                .subscribe()
    }

    /**
     * A null intent, or one with neither data nor clipData, yields an empty set.
     */
    @JvmStatic
    fun getFileUriForIntent(data: Intent?): Set<Uri> {
        // 使用 set 避免重复
        val result = mutableSetOf<Uri>()

        if (data?.data != null) {
            data.data?.also { result.add(it) }
        }

        if (data?.clipData != null) {
            data.clipData?.let { clipData ->
                for (index in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(index).uri
                    result.add(uri)
                }
            }
        }

        return result
    }

    /**
     * The MIME type comes only from the extension through MimeTypeMap, so the file content is
     * never read; an unknown or missing extension gives null.
     */
    fun getMimeType(url: String?): String? {
        if (null == url) {
            return null
        }
        return getExtension(url)?.takeIf { it.isNotEmpty() }?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
        }
    }

    fun getExtension(url: String?): String? {
        if (null == url) {
            return null
        }
        // 优先从url中获取扩展名，获取失败再尝试从path中获取
        return MimeTypeMap.getFileExtensionFromUrl(url).takeIf { it != null && it.isNotEmpty() }
                ?: FileUtil.getExtensionName(Uri.parse(url).lastPathSegment)
    }

    /**
     * 需要自由调用上传的话，请使用该方法
     */
    fun uploadSelectedFiles(selectedObjects: List<UploadFileBean>, driveId: String, parentFolderId: String) {
        // Delegates with a null identifyId and no listener, so the caller learns nothing about
        // success or failure.
        uploadSelectedFiles(selectedObjects, driveId, parentFolderId, null)
    }

    /**
     * 需要自由调用上传的话，请使用该方法
     */
    fun uploadSelectedFiles(selectedObjects: List<UploadFileBean>, driveId: String, parentFolderId: String, identifyId: String?, listener: TaskCommonListener<List<String>>? = null) {
        // The cast lets filterNotNull drop null entries that Java callers may pass inside a
        // non-null-typed list.
        val nonNullObjects = (selectedObjects as List<UploadFileBean?>).filterNotNull()
        var extra: Map<String, String>? = null
        // Only for the album backup drive, with a non-empty id, and not its "album_all_photo"
        // folder, each task carries extras that tag it as an add-to-album upload for
        // parentFolderId.
        if (driveId == AlbumBackupManager.getInstance().driveId && driveId.isNotEmpty() && parentFolderId != "album_all_photo")  {
            extra = mapOf(
                    "extra_key_task_info_type" to "extra_key_task_info_add_to_album",
                    "extra_key_add_to_album_id" to parentFolderId,
                    "channel" to "album_manualbackup"
            )
        }

        // constructTaskUploadObjects 扩展方式，构造TaskUploadObject对象方便添加额外参数
        val originalObjects = constructTaskUploadObjects(nonNullObjects, driveId, parentFolderId, identifyId, extra)

        // Shared by the seeding step, the per-item doOnNext and doOnError, and it is consumed
        // strictly in order.
        val iterator = originalObjects.iterator()
        val behaviorProcessor = BehaviorProcessor.create<TaskUploadObject>()
        val processedObjects = mutableListOf<TaskUploadObject>()

        // Without the search module the method returns before any upload, and listener is never
        // called.
        val searchPageModuleApi = SearchPageModuleApi.instance ?: return

        // Looks up the objects' file names in the target folder; the map step keeps only
        // non-folder matches, which are the name conflicts.
        searchPageModuleApi.searchFilesSingle(parentFolderId, driveId, originalObjects.mapNotNull { extractFileName(it.filePath) })
                .map {
                    CollectionUtil.filter(it) { file -> "folder" != file.type }
                }
                .flatMapCompletable { fileModels ->
                    val size = fileModels.size
                    // With no conflicts, every object is uploaded unchanged.
                    if (size == 0) {
                        Completable.fromAction {
                            processedObjects.addAll(originalObjects)
                            behaviorProcessor.onComplete()
                        }
                    } else {
                        if (iterator.hasNext()) {
                            // Seeds the first object. A BehaviorProcessor replays its latest
                            // value, so the subscription made just below still receives it.
                            behaviorProcessor.onNext(iterator.next())
                        }
                        behaviorProcessor
                                .subscribeOn(Schedulers.computation())
                                .onBackpressureBuffer(1000)
                                .doOnNext {
                                    // The object is recorded before its namesake policy Single
                                    // runs.
                                    processedObjects += it
                                }
                                .concatMapSingle {
                                    // concatMapSingle waits for each policy Single to finish
                                    // before starting the next one.
                                    NamesakeFileInterceptionHelper.matchAndApplyNamesakePolicy(it, fileModels.toMutableList(), size)
                                }
                                .doOnNext {
                                    // The next object is pushed only after the previous result
                                    // arrives; after the last one the processor completes, which
                                    // ends the Completable.
                                    if (iterator.hasNext()) {
                                        behaviorProcessor.onNext(iterator.next())
                                    } else {
                                        behaviorProcessor.onComplete()
                                    }
                                }
                                .doOnError { it ->
                                    if (it is NamesakeFileInterceptionHelper.ApplyPolicyToAll) {
                                        while (iterator.hasNext()) {
                                            val remainingObject = iterator.next()
                                            for ((index, file) in fileModels.withIndex()) {
                                                if (file.name == extractFileName(remainingObject.filePath)) {
                                                    if (index != -1) {
                                                        remainingObject.nameConflictPolicy = it.policy
                                                    }
                                                    break
                                                }
                                            }
                                            processedObjects.add(remainingObject)
                                        }
                                    } else {
                                        // For any other error, the iterator is drained and the
                                        // list cleared, so nothing is uploaded.
                                        while (iterator.hasNext()) {
                                            processedObjects.add(iterator.next())
                                        }
                                        processedObjects.clear()
                                    }
                                    // onErrorComplete below turns the error into completion, so
                                    // doOnComplete still runs and decides from processedObjects.
                                    behaviorProcessor.onComplete()
                                }
                                .ignoreElements()
                                .onErrorComplete()
                    }
                }.doOnComplete {
                    // An empty list means no upload and no listener callback.
                    if (processedObjects.isEmpty()) {
                        return@doOnComplete
                    }
                    // All processed objects go in one batch; a failure is traced and then
                    // forwarded to the optional listener.
                    TaskManager.batchUpload(processedObjects, object : TaskManager.TaskInfoListener<List<String>> {
                        override fun onSuccess(taskInfo: List<String>?) {
                            listener?.onSuccess(taskInfo)
                        }

                        override fun onFail(code: String, reason: String) {
                            TraceUtil.trace("[Upload] upload local file fail, code=", code, "; reason=", reason)
                            listener?.onFail(code, reason)
                        }
                    })
                }
                .subscribe(Subscriber.create<Any>())
    }

    /**
     * Returns the final path component, for example "/sdcard/a/b.jpg" gives "b.jpg", which is
     * compared against the search results' names.
     */
    fun extractFileName(filePath: String): String? {
        return File(filePath).name
    }

    /**
     * realFileType falls back to FileTypeEnum.UNKNOWN's value when it cannot be converted. The
     * same extra map instance is attached to every object, and only when it is non-null.
     */
    fun constructTaskUploadObjects(selectedObjects: List<UploadFileBean>, driveId: String, parentFolderId: String, identifyId: String?, extraParams: Map<String, String>?): List<TaskUploadObject> {
        return mutableListOf<TaskUploadObject>().apply {
            selectedObjects.forEach {
                val realFileType = ConvertVoUtil.convertInteger(it.realFileType, FileTypeEnum.UNKNOWN.value)
                add(TaskUploadObject(it.filePath, driveId, parentFolderId, realFileType, identifyId, TaskTypeEnum.UPLOAD_LOCAL_FILE).also{ taskUploadObject -> extraParams?.let { extra -> taskUploadObject.extra = extra}})
            }
        }
    }
}
