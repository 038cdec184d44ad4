/*
 * Implements the native side of a JS-bridge API for embedded mini-app pages. Each override
 * receives the page's arguments, the hosting Activity and a NativeCallFunction callback, and
 * answers through the sendResponse or sendErrorResponse overloads, which wrap a map in a
 * BridgeResponse. Flows that wait on the user (image, local-file and cloud-file pickers, folder
 * selection, uploads) are RxJava Maybe chains: onSuccess becomes a data reply, onComplete mostly
 * becomes a code "10" cancellation, and onError becomes an error reply. Account, message and
 * server calls run in the page's lifecycle coroutine scope, which the coroutineScope extension
 * provides only for FragmentActivity and FlutterActivity hosts. localImagePathMap links
 * chooseLocalFile, which clears it, with uploadLocalFile, which resolves page-supplied paths
 * through it before the blocking multipart upload runs.
 */
package com.mivano.databox.tinyapp.extension

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.mivano.common.activity.LaunchHost
import com.mivano.common.channel.PanChannelManager
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.image.glide.GlideApp
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.network.HttpClientProvider
import com.mivano.common.network.http.exception.NetworkException
import com.mivano.common.network.http.exception.PanHttpException
import com.mivano.common.network.http.exception.PanIOException
import com.mivano.common.network.http.exception.UrlExpiredException
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ClosableUtil
import com.mivano.common.util.ContentResolverUtil
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.MD5Util
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.R
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.biz.upload.PickAlbumFileDialog
import com.mivano.databox.biz.voice.AudioRecordManager
import com.mivano.databox.community.message.MessageManager
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.documentsupport.service.DocumentSupportDataProvider
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.move.CloudFilePickerListener
import com.mivano.databox.filepages.document.browse.CloudFileBrowseActivity
import com.mivano.databox.filepages.document.select.CloudFileSelectActivity
import com.mivano.databox.filepages.document.select.CloudFileSelectListener
import com.mivano.databox.filepages.event.CancelFolderSelectionEvent
import com.mivano.databox.filepages.event.FolderSelectedEvent
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.BottleFishRequest
import com.mivano.databox.flutter.FlutterBottomSheetActivity
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.pha.model.CacheImageParam
import com.mivano.databox.pha.model.UploadFileResponse
import com.mivano.databox.pha.utils.TinyAction
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.databox.uikit.filepicker.FilePickerListener
import com.mivano.databox.uikit.filepicker.bean.FileItemBeanImpl
import com.mivano.databox.uikit.filepicker.config.FilePickerManager
import com.mivano.databox.uikit.widgets.LoadingSpinnerView
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject
import com.mivano.pantransfer.util.BackUpSetting
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.lzyzsd.jsbridge.NativeCallFunction
import com.mivano.common.util.CollectionUtil
import io.flutter.embedding.android.FlutterActivity
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * Holds one piece of per-instance state, localImagePathMap; the upload client lives in the
 * companion and everything else is passed in per call. Most overrides return at once and answer
 * the page later from a callback, an Rx chain or a coroutine, so a page cannot rely on the reply
 * arriving before the method returns.
 */
class YunPanAppApiImpl : YunPanAppApi {
    /**
     * Keyed by the filePath string a page later passes to uploadLocalFile; each value is either an
     * absolute path or a content URI string, which uploadLocalFile tells apart by prefix.
     * chooseLocalFile empties it at the start of each pick, so only paths from the latest pick
     * resolve.
     */
    val localImagePathMap: MutableMap<String, String> = mutableMapOf()

    companion object {
        const val TAG = "YunPanAppApi "
        const val RESPONSE_KEY_AP_FILE_PATHS = "apFilePaths"

        // Companion-level, so every instance shares it; upload fills it lazily from
        // HttpClientProvider on first use and reuses it afterwards.
        @JvmField
        var sUploadHttpClient: OkHttpClient? = null

        // Format pattern with a single %s slot for a resource name; unlike generateApFileUrl,
        // which concatenates and ends in .image, this pattern ends in .file.
        @JvmField
        var localImageSrc = "https://resource/%s.file"

        // Outcome of letUserDetermineApproachToChooseImage; doChooseImage branches on it.
        enum class ApproachToChooseImage {
            CHOOSE_FROM_ALBUM,
            TAKE_PHOTO,
        }

        // Only "camera" yields TAKE_PHOTO; "album", null and every other value fall back to the
        // album, so a single source type of "video" still opens the album picker.
        private fun approachOf(sourceType: String?): ApproachToChooseImage =
            when (sourceType) {
                "album" -> ApproachToChooseImage.CHOOSE_FROM_ALBUM
                "camera" -> ApproachToChooseImage.TAKE_PHOTO
                else -> ApproachToChooseImage.CHOOSE_FROM_ALBUM
            }

        // Canned failure payloads sent as the whole data map of a default BridgeResponse through
        // the Map overload of sendResponse, so the page sees success=false and a message but no
        // error code.
        @JvmField
        val ERROR_NOT_IMPLEMENTED = mapOf(
            "success" to false,
            "message" to "not yet implemented"
        )

        @JvmField
        val UNKNOWN_ERROR = mapOf(
            "success" to false,
            "message" to "unknown error!"
        )

        @JvmField
        val INVALID_PARAM = mapOf(
            "success" to false,
            "message" to "invalid parameter"
        )
    }

    override fun getAuthCode(apiName: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "getAuthCode, ")
        // Runs GetAuthCodeIoCoroutine in the page's lifecycle scope once it is at least CREATED;
        // the coroutine gets this instance so it can answer the page.
        activity?.coroutineScope()?.launchWhenCreated {
            GetAuthCodeIoCoroutine(appId, bridgeCallback, this@YunPanAppApiImpl).run()
        }
    }

    override fun setNavigationBar(isHidden: Boolean?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "setNavigationBar, isHidden=$isHidden")
        // Replies true through the Boolean overload; isHidden is only traced.
        sendResponse(bridgeCallback, true)
    }

    override fun getAccessToken(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "$TinyAction.GET_ACCESS_TOKEN, ")
        activity?.coroutineScope()?.launchWhenCreated {
            getAccessTokenAndRespond(bridgeCallback, this@YunPanAppApiImpl)
        }
    }

    override fun getDeviceInfo(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "getDeviceInfo")
        bridgeCallback?.let {
            // Synchronous: the device id is read from the user device manager on the calling
            // thread and sent under "device_id".
            sendResponse(it, hashMapOf("device_id" to AppContext.get().getUserDeviceManger().getUserDeviceId()))
        }
    }

    override fun updateYunpanClient(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "getAccessToken, ")
        // A null activity returns early with no reply. The fully qualified call below selects the
        // package-level function of the same name rather than this override.
        activity ?: return

        activity.coroutineScope()?.launchWhenCreated {
            com.mivano.databox.tinyapp.extension.updateYunpanClient(activity, bridgeCallback, this@YunPanAppApiImpl)
        }
    }

    override fun getYunpanUserInfo(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "getAccessToken, ")

        // The activity is not checked first; a null activity simply yields no scope and no reply.
        // A null user answers with code "10".
        activity.coroutineScope()?.launchWhenCreated {
            val user = AccountModuleApi.instance.getUser()
            if (user != null) {
                sendResponse(
                    bridgeCallback, hashMapOf(
                        "userId" to user.getUserId(),
                        "nickName" to user.getNickName(),
                        "avatar" to user.getAvatar()
                    )
                )
            } else {
                sendErrorResponse(bridgeCallback, "10", "failed to get getYunpanUserInfo")
            }
        }
    }

    override fun aDriveTrack(
        pageName: String?,
        pageSPM: String?,
        key: String?,
        args: Map<String, String>?,
        activity: Activity?,
        appId: String?,
        bridgeCallback: NativeCallFunction?
    ) {
        TraceUtil.trace(TAG, "aDriveTrack, ")
        // pageName, pageSPM and key are all required and code "2" reports any missing one; args
        // may be null and goes to SpmUtil.click as is. Without a callback the click is still
        // recorded.
        if (pageName.isNullOrEmpty() || pageSPM.isNullOrEmpty() || key.isNullOrEmpty()) {
            bridgeCallback?.let { sendErrorResponse(it, "2", "pageName or pageSPM or key is null") }
        } else {
            SpmUtil.click(pageSPM, pageName, key, args)
            bridgeCallback?.let { sendResponse(it, true) }
        }
    }

    // -- start region of chooseImage --

    fun letUserDetermineApproachToChooseImage(activity: Activity?, sourceTypes: Array<String>): Maybe<ApproachToChooseImage> {
        // Turns the page's source types into a lazy Maybe: success carries the chosen approach,
        // completion without a value means the user dismissed the choice dialog, and an error
        // means there is no activity. Nothing runs until doChooseImage subscribes, so the dialog
        // appears only then. Examples: [] gives album, ["camera"] gives TAKE_PHOTO,
        // ["album","camera"] shows the dialog.
        val maybe = Maybe.create<ApproachToChooseImage> { emitter ->
            if (activity == null) {
                // doChooseImage turns this error into UNKNOWN_ERROR.
                emitter.onError(IllegalArgumentException("pageContext is null or pageContext.activity is null"))
                return@create
            }

            if (sourceTypes.isEmpty()) {
                // sourceTypes are all not specified, default to choose from album
                emitter.onSuccess(ApproachToChooseImage.CHOOSE_FROM_ALBUM)
            } else if (sourceTypes.size == 1) {
                // user specified only one acceptable source type
                emitter.onSuccess(approachOf(sourceTypes.first()))
            } else if (sourceTypes.contains("camera") && sourceTypes.contains("album")) {
                // both "album" and "camera" are specified as acceptable, let user determine
                AlertDialog.Builder(activity, R.style.DefaultAlertDialogTheme)
                    .setItems(arrayOf("从本地相册选择", "拍照")) { _, which ->
                        TraceUtil.trace(TAG, "chooseDialog, which: $which")
                        // Item index follows the order of the array given to setItems: 0 is the
                        // album entry, 1 the camera entry.
                        when (which) {
                            0 -> {
                                emitter.onSuccess(ApproachToChooseImage.CHOOSE_FROM_ALBUM)
                            }
                            1 -> {
                                emitter.onSuccess(ApproachToChooseImage.TAKE_PHOTO)
                            }
                        }
                    }
                    .setOnCancelListener {
                        // completes without a value when the user cancels
                        emitter.onComplete()
                    }
                    .show()
            }
        }
        return maybe
    }

    /**
     * Opens the multi-select album picker with a limit of at least one. AppCompatActivity hosts
     * get the native PickAlbumFileDialog; any other host, such as a Flutter page, gets the dialog
     * by name inside FlutterBottomSheetActivity with the limit passed in a Bundle. Both routes
     * report back through callback objects built from the bridge callback and this instance.
     */
    fun chooseImageFromAlbum(activity: Activity?, maxSelectedCount: Int?, bridgeCallback: NativeCallFunction?) {
        // A missing page shows a toast and returns without answering the bridge.
        if (activity == null) {
            CustomToast.showToast("页面为空")
            return
        }
        // Clamps the lower bound only: null becomes 0 and then 1, -3 becomes 1, 20 stays 20.
        val maxCount = 1.coerceAtLeast(maxSelectedCount ?: 0)

        // The cast to FragmentActivity below holds because AppCompatActivity extends it.
        if (activity is AppCompatActivity) {
            // 打开本地相册-图片选择面板
            PickAlbumFileDialog(AlbumSourceType.IMAGE_ONLY, maxCount, ChooseImageFromAlbumSelected(bridgeCallback, this)).show((activity as FragmentActivity), "PickAlbumFileDialog")
        } else {
            val args = Bundle()
            args.putInt("maxSelectedCount", maxCount)

            FlutterBottomSheetActivity.launchActivity(activity, "PickAlbumFileDialog", args, ChooseImageFromAlbumSheetCallback(bridgeCallback, this))
        }
    }

    /**
     * Builds the URL by plain concatenation with no escaping: the local path sits between the
     * fixed prefix and a .image suffix, so a path "a/b.jpg" ends in "a/b.jpg.image".
     */
    fun generateApFileUrl(localFilePath: String): String {
        return "https://resource/$localFilePath.image"
    }

    /**
     * Drives the chooseImage flow by subscribing to letUserDetermineApproachToChooseImage: an
     * album choice opens the album picker, dismissing the dialog replies with code "10", and a
     * missing activity replies with UNKNOWN_ERROR. A null sourceType array is treated as empty,
     * which defaults to the album.
     */
    fun doChooseImage(activity: Activity?, sourceType: Array<String>?, count: Int?, bridgeCallback: NativeCallFunction?) {
        letUserDetermineApproachToChooseImage(activity, sourceType ?: emptyArray())
            .doOnSuccess {
                when (it) {
                    ApproachToChooseImage.CHOOSE_FROM_ALBUM -> {
                        chooseImageFromAlbum(activity, count, bridgeCallback)
                    }
                    ApproachToChooseImage.TAKE_PHOTO -> {
                        // not implemented
                    }
                    else -> {
                        bridgeCallback?.let { sendResponse(it, UNKNOWN_ERROR) }
                    }
                }
            }
            .doOnComplete {
                bridgeCallback?.let {
                    sendErrorResponse(it, "10", "cancelled by user")
                }
            }
            .doOnError {
                bridgeCallback?.let { sendResponse(it, UNKNOWN_ERROR) }
            }
            .subscribe(Subscriber.create())
    }

    override fun chooseImage(sourceType: Array<String>?, count: Int?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "chooseImage, sourceTypes: $sourceType, count: $count")
        doChooseImage(activity, sourceType, count, bridgeCallback)
    }

    // -- end region of chooseImage --

    // --  start region of fetchImageUseCache --
    fun getTinyCacheDir(): File {
        // Directory under the app cache holding images saved by fetchImageUseCache; this only
        // builds the File object and does not create the directory.
        return File(AppContext.get().cacheDir.path, "image_manager_tiny_cache")
    }

    /**
     * Answers with one entry per requested image, in request order: the cached file path when a
     * copy already exists, an empty string when the image has no URL, and otherwise the original
     * URL while a download into the cache starts in the background. The reply goes out before
     * those downloads finish, so a first call returns URLs and a later call for the same ids
     * returns local paths.
     */
    override fun fetchImageUseCache(apiName: String?, images: Array<CacheImageParam>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, imagesSize: ${images?.size}")
        // Without an activity there is neither a Glide context nor a reply.
        activity ?: return

        // Code "42" marks the rejected empty input.
        if (images.isNullOrEmpty()) {
            bridgeCallback?.let { sendErrorResponse(it, "42", "images is null or empty") }
            return
        }

        val resultList = mutableListOf<String>()
        for (image in images) {
            val imageId: String?
            val imageUrl = image.imageUrl
            // Keeps the slot so result indices still line up with the request, e.g. [url1, no url,
            // url3] gives [x, "", y].
            if (imageUrl.isNullOrEmpty()) {
                resultList.add("")
                continue
            } else {
                // The cache key comes from imageId when present, otherwise from the URL itself, so
                // two requests with different URLs but the same imageId share one cached file.
                imageId = image.imageId ?: imageUrl
            }

            // Hashing gives a fixed-length file name whatever characters the id contains; the name
            // always ends in .jpeg.
            val imageCacheFileKey = MD5Util.md5(imageId)
            val imageCacheFileName = "$imageCacheFileKey.jpeg"

            val imageCacheFile = File(getTinyCacheDir(), imageCacheFileName)

            // Existence is the only cache check here; there is no age or size limit, so a cached
            // file keeps being returned until something deletes it.
            if (imageCacheFile.exists()) {
                resultList.add(imageCacheFile.path)
                continue
            } else {
                // The remote URL is returned now; the download below only fills the cache for
                // later calls.
                resultList.add(imageUrl)

                // Glide's own disk cache is switched off, so the tiny cache dir is the only disk
                // copy this flow keeps; the decoded bitmap arrives in onResourceReady.
                GlideApp.with(activity)
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                            // The write runs on the IO dispatcher in the page's lifecycle scope;
                            // with a host that has no scope the bitmap is never written, and
                            // leaving the page cancels a pending write.
                            activity.coroutineScope()?.launch(Dispatchers.IO) {
                                writeBitmapToCache(imageCacheFile, resource)
                            }

                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // do nothing
                        }
                    })
            }
        }

        // Sent once after the loop, with the list built synchronously above.
        sendResponse(bridgeCallback, hashMapOf("images" to resultList))
    }
    // -- end region of fetchImageUseCache --

    // -- start region of getCloudFileInfo --
    override fun getCloudFileInfo(driveId: String?, fileId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "getCloudFileInfo, driveId: $driveId, fileId: $fileId")

        // Runs GetCloudFileInfoCoroutine once the page is at least CREATED; a null activity or a
        // host without a lifecycle scope means nothing runs and the page gets no reply.
        activity.coroutineScope()?.launchWhenCreated {
            GetCloudFileInfoCoroutine(driveId, fileId, bridgeCallback, this@YunPanAppApiImpl).run()
        }
    }
    // -- end region of getCloudFileInfo --

    // -- start region of saveFileToYunpan --

    override fun saveFileToYunpan(url: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "saveFileToYunpan, url: $url")
        performSaveFileToYunpan(url, activity, appId, bridgeCallback)
    }

    /**
     * Lets the user pick a target folder, then queues an upload-link task that saves url there.
     * The picker result comes back as RxBus events rather than a return value, so two one-shot
     * listeners are attached after the picker starts: one for cancellation and one for a chosen
     * folder.
     */
    fun performSaveFileToYunpan(url: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        activity ?: return

        // Declared before assignment so each listener's terminate hook can dispose both; whichever
        // event arrives first ends both subscriptions, so a later event of the other kind is
        // ignored.
        var cancelEventListener: Disposable? = null
        var folderEventListener: Disposable? = null

        // Request code 0; the outcome is read from the events below rather than from an activity
        // result.
        MainModuleApi.instance?.startMoveForResult(
            SaveFileLaunchHost(activity),
            BaseSelectFileParams(BaseSelectModeEnum.MODE_SELECT_FOLDER_FOR_UPLOAD_LINK, null, null),
            0
        )


        // firstElement makes the listener one-shot; a cancellation answers the page with code
        // "10".
        cancelEventListener = RxBusUtil.listen(CancelFolderSelectionEvent::class.java)
            .firstElement()
            .doAfterTerminate {
                cancelEventListener?.dispose()
                folderEventListener?.dispose()
            }
            .doOnSuccess { event: CancelFolderSelectionEvent ->
                bridgeCallback?.let { sendErrorResponse(it, "10", "Operation was cancelled by user.") }
            }
            .subscribe()

        // On a chosen folder, a non-null url becomes a single TaskUploadObject of type UPLOAD_LINK
        // aimed at the event's drive and folder; a null url yields an empty batch.
        folderEventListener = RxBusUtil.listen(FolderSelectedEvent::class.java)
            .firstElement()
            .doAfterTerminate {
                cancelEventListener?.dispose()
                folderEventListener?.dispose()
            }
            .doOnSuccess { event: FolderSelectedEvent ->
                val listOf = listOfNotNull(url)
                TaskManager.batchUpload(
                    CollectionUtil.map(listOf) { TaskUploadObject(it, event.driveId, event.folderId, FileTypeEnum.UNKNOWN.value, TaskTypeEnum.UPLOAD_LINK) }.orEmpty(),
                    SaveFileTaskInfoListener(this, activity)
                )
                // The page is answered later by SaveFileTaskStateListener, registered under url as
                // its file-path key; SaveFileTaskInfoListener above receives the batch result
                // together with the activity.
                TaskManager.addUploadListenerByFilePath(url, SaveFileTaskStateListener(this, bridgeCallback))
            }

            .subscribe()
    }

    // -- end region of saveFileToYunpan --

    override fun getOpenUserData(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "getOpenUserData")
        bridgeCallback?.let {
            // Returns only the user id under "uid", read synchronously; no activity or scope is
            // needed.
            sendResponse(it, hashMapOf("uid" to AccountModuleApi.instance.getUserId()))
        }
    }

    override fun getCloudImageInfo(driveId: String?, fileId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "getCloudImageInfo, driveId: $driveId, fileId: $fileId")

        // Both ids are required; a missing one answers INVALID_PARAM without calling the data
        // provider. Otherwise the lookup is asynchronous and GetCloudImageInfoListener answers the
        // page.
        if (driveId == null || fileId == null) {
            bridgeCallback?.let { sendResponse(it, INVALID_PARAM) }
            return
        }

        DocumentSupportDataProvider.getFile(GetFileRequest(driveId, fileId), GetCloudImageInfoListener(activity, bridgeCallback, this))
    }

    override fun previewFileInYunpan(driveId: String?, fileId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "previewFileInYunpan, driveId: $driveId, fileId: $fileId")

        // Same rule as getCloudImageInfo; after the asynchronous lookup,
        // PreviewFileInYunpanListener answers the page and also receives the activity.
        if (driveId == null || fileId == null) {
            bridgeCallback?.let { sendResponse(it, INVALID_PARAM) }
            return
        }

        DocumentSupportDataProvider.getFile(GetFileRequest(driveId, fileId), PreviewFileInYunpanListener(bridgeCallback, this, activity))
    }

    override fun browseADriveFile(title: String?, driveIdList: List<String>?, orderBy: String?, query: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "browseADriveFile, title: $title")
        performBrowseADriveFile(title, driveIdList, orderBy, query, activity, appId, bridgeCallback)
    }

    /**
     * Opens the cloud-file browser; BrowseADriveFileListener handles the page reply. The launch
     * runs inside Maybe.create so an exception thrown while launching becomes UNKNOWN_ERROR
     * instead of escaping; the emitter is never used, so the Maybe itself emits nothing.
     */
    fun performBrowseADriveFile(title: String?, driveIdList: List<String>?, orderBy: String?, query: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        activity ?: return

        val launch: Maybe<Any> = Maybe.create<Any> { emitter ->
            CloudFileBrowseActivity.launch(activity, title, driveIdList, orderBy, query, BrowseADriveFileListener(this, bridgeCallback))
        }
            .doOnError {
                bridgeCallback?.let { sendResponse(it, UNKNOWN_ERROR) }
            }
        launch.subscribe(Subscriber.create())

    }

    override fun chooseADriveFile(title: String?, count: Int?, driveIdList: List<String>?, orderBy: String?, query: String?, actionTitle: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "chooseADriveFile, title: $title")
        performChooseADriveFile(title, count, driveIdList, orderBy, query, actionTitle, activity, bridgeCallback)
    }

    /**
     * Launches the cloud file selector and maps its listener callbacks onto a Maybe: a selection
     * becomes success, error code -1 becomes completion, and any other failure becomes an error.
     * Selected FileObjects are converted by ChooseADriveFileMapper and sent under "files".
     */
    fun performChooseADriveFile(title: String?, count: Int?, driveIdList: List<String>?, orderBy: String?, query: String?, actionTitle: String?, activity: Activity?, bridgeCallback: NativeCallFunction?) {
        activity ?: return

        Maybe.create<List<FileObject>> { emitter ->
            val listener = object : CloudFileSelectListener {
                // Only failures are acted on; a loadStatus with isSuccess true emits nothing and
                // leaves the outcome to selectStatus.
                override fun loadStatus(isSuccess: Boolean, errorCode: Int, errorMessage: String?) {
                    if (!isSuccess) {
                        // errorCode -1 means cancelled by user
                        if (errorCode == -1) {
                            emitter.onComplete()
                        } else { // emit error
                            // The message is not forwarded; doOnError replies with the fixed
                            // UNKNOWN_ERROR.
                            emitter.onError(Throwable(errorMessage))
                        }
                    }
                }

                override fun selectStatus(selectList: List<FileObject>?) {
                    // A null selection still counts as success and yields an empty "files" list,
                    // not a cancellation.
                    emitter.onSuccess(selectList ?: emptyList())
                }
            }
            CloudFileSelectActivity.launch(activity, title, count, driveIdList, orderBy, query, actionTitle, listener)
        }
            .map { chosenFileObjects ->
                CollectionUtil.map(chosenFileObjects, ChooseADriveFileMapper)
            }
            .doOnSuccess { chosenCloudFiles ->
                bridgeCallback?.let { sendResponse(it, mapOf("files" to chosenCloudFiles)) }
            }
            .doOnComplete {
                bridgeCallback?.let { sendErrorResponse(it, "10", "cancelled by user") }
            }
            .doOnError {
                bridgeCallback?.let { sendResponse(it, UNKNOWN_ERROR) }
            }
            .subscribe(Subscriber.create())
    }

    override fun fishLuckBottle(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "fishLuckyBottle")
        activity ?: return

        // The bottle request runs in the page scope. On success the page is answered true before
        // navigation; on failure it is answered false, with a toast only when the failure is a
        // PanException.
        activity.coroutineScope()?.launchWhenCreated {
            val request = BottleFishRequest()
            FileRpc.fishBottle(request)
                .onSuccess {
                    sendResponse(bridgeCallback, true)

                    // Deep link with fixed scheme, authority and path; for shareId "s1" and a null
                    // bottleName the query becomes shareId=s1&name=&from=bottle_miniapp, because a
                    // null name is replaced by an empty string.
                    MainModuleApi.instance?.navigate(
                        activity,
                        Uri.Builder().scheme("smartdrive")
                            .authority("luckybottle")
                            .appendPath("showbottle")
                            .appendQueryParameter("shareId", it.shareId)
                            .appendQueryParameter("name", it.bottleName ?: "")
                            .appendQueryParameter("from", "bottle_miniapp")
                            .build()
                    )
                }.onFailure {
                    sendResponse(bridgeCallback, false)
                    if (it is PanException) {
                        CustomToast.showToast(it.displayMessage)
                    }
                }
        }
    }

    override fun updateAlipayClient(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        // Always answers with ERROR_NOT_IMPLEMENTED and does nothing else.
        bridgeCallback?.let {
            sendResponse(it, ERROR_NOT_IMPLEMENTED)
        }
    }

    /**
     * Requires API N because activity.dataDir, used below to recognise app-private paths, was
     * added at that level.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun uploadLocalFile(
        url: String?,
        filePath: String?,
        fileName: String?,
        hideLoading: Boolean?,
        header: JSONObject?,
        formData: JSONObject?,
        activity: Activity?,
        appId: String?,
        bridgeCallback: NativeCallFunction?
    ) {
        activity ?: return
        // A missing activity, filePath or url ends the call with no reply to the page.
        if (filePath == null || url == null) {
            return
        }

        TraceUtil.trace(TAG, "uploadLocalFile, url: $url, filePath: $filePath, fileName: $fileName, hideLoading: $hideLoading")
        // filePath is a key into localImagePathMap, not a path. The value found there is used
        // directly when it already lies on shared storage or in the app's data dir, and is
        // otherwise parsed as a content URI and resolved through ContentResolverUtil. A key
        // missing from the map resolves to an empty string.
        val localPath = localImagePathMap[filePath].let {

            val s = if (it != null) {
                if (it.startsWith("/storage/emulated") || it.startsWith(activity.dataDir.path)) {
                    it
                } else {
                    // content uri to real path
                    ContentResolverUtil.getRealPath(activity, Uri.parse(it))
                }
            } else {
                ""
            }
            s
        }

        // Covers both an unknown key and a URI the resolver could not turn into a path; code "3"
        // is also used below for upload errors.
        if (localPath.isNullOrEmpty()) {
            bridgeCallback?.let { sendErrorResponse(it, "3", "filepath Decoding failed") }
            return
        }

        // Shared between the subscribe and finally hooks so the same view that was shown is hidden
        // again.
        var uploadingLoadingView: LoadingSpinnerView? = null

        // The blocking upload runs inside Maybe.create on Schedulers.io; anything upload throws is
        // caught by create and delivered as an error, and results are observed on the main thread,
        // where the replies and view changes run.
        Maybe.create<UploadFileResponse> { emitter ->

            val file = File(localPath)

            // Values are read with getString, so numbers or booleans in header or formData reach
            // the request in their string form.
            val actualHeader: MutableMap<String, String> = mutableMapOf()
            if (header != null) {
                for (key in header.keys) {
                    actualHeader[key] = header.getString(key)
                }
            }

            val actualFormData: MutableMap<String, String> = mutableMapOf()
            if (formData != null) {
                for (key in formData.keys) {
                    actualFormData[key] = formData.getString(key)
                }
            }

            // The file part is named after fileName when given, otherwise after the local file's
            // own name.
            upload(
                url, file, fileName ?: file.name,
                actualHeader, actualFormData
            ) {
                // A null response completes the Maybe, which doOnComplete reports as code "10".
                if (it != null) {
                    emitter.onSuccess(it)
                } else {
                    emitter.onComplete()
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                sendResponse(bridgeCallback,
                    mapOf(
                        "data" to response.data,
                        "header" to response.header,
                        "statusCode" to response.statusCode,
                        "success" to response.success
                    )
                )
            }
            .doOnSubscribe {
                // The spinner is skipped only when hideLoading is exactly true; null shows it. An
                // existing view with the same id is reused so repeated uploads on one page do not
                // stack spinners; otherwise a new full-screen spinner is added to the content
                // view.
                if (hideLoading != true) {
                    uploadingLoadingView = activity.findViewById(R.id.layout_progressbar_container)
                    if (uploadingLoadingView == null) {
                        uploadingLoadingView = LoadingSpinnerView(activity)
                        uploadingLoadingView?.id = R.id.layout_progressbar_container
                        uploadingLoadingView?.setText(R.string.uploading_file)
                        uploadingLoadingView?.setLoadViewSize(56f)

                        val layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                        activity.addContentView(uploadingLoadingView as View, layoutParams)
                    }
                    uploadingLoadingView?.visibility = View.VISIBLE
                }
            }
            .doFinally {
                // doFinally runs after success, completion, error or disposal, so the spinner is
                // hidden on every exit path.
                uploadingLoadingView?.visibility = View.GONE
            }
            .doOnComplete {
                bridgeCallback?.let { sendErrorResponse(it, "10", "cancelled by user") }
            }
            .doOnError { e ->
                bridgeCallback?.let { sendErrorResponse(it, "3", e.message) }
            }
            .subscribe(Subscriber.create())
    }

    override fun chooseLocalFile(count: Int?, multiSelection: Boolean?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "chooseLocalFile, count: $count")
        chooseLocalFile(activity, count, multiSelection, bridgeCallback)
    }

    /**
     * Opens the local file picker and replies with the picked files, converted by
     * ChooseLocalFileMapper, under "files"; an empty or null pick counts as cancellation.
     */
    fun chooseLocalFile(activity: Activity?, count: Int?, multiSelection: Boolean?, bridgeCallback: NativeCallFunction?) {
        activity ?: return
        // Clamped to 1..9: null or 0 becomes 1, 12 becomes 9, 4 stays 4.
        val actualCount = when {
            count == null || count < 1 -> 1
            count > 9 -> 9
            else -> count
        }

        // Because the map is cleared here, upload paths from an earlier pick stop resolving as
        // soon as a new pick starts, even if the user then cancels.
        localImagePathMap.clear() // clean cache when enter local file choose process

        // The anonymous listener handed to FilePickerManager captures this call's emitter;
        // onFinalized clears the listener from the picker config.
        Maybe.create<List<FileItemBeanImpl>> { emitter ->
            FilePickerManager.from(activity).maxSelectable(actualCount).setFilePickerListener(object : FilePickerListener {

                override fun selectedFileFinished(filePaths: MutableList<FileItemBeanImpl>?) {
                    if (!filePaths.isNullOrEmpty()){
                        emitter.onSuccess(filePaths)
                    } else {
                        emitter.onComplete()
                    }
                }
            }).start()
        }
            .map { CollectionUtil.map(it, ChooseLocalFileMapper(this)) }
        .doOnSuccess { files ->
            bridgeCallback?.let { sendResponse(it, mapOf("files" to files)) }
        }
        .doOnComplete {
            bridgeCallback?.let { sendErrorResponse(it, "10", "cancelled by user") }
        }
        .doOnError {
            bridgeCallback?.let { sendResponse(it, UNKNOWN_ERROR) }
        }
        .subscribe(Subscriber.create())
    }

    override fun chooseYunpanFile(title: String?, count: Int?, filter: Array<String>?, excludeTypes: Array<String>?, checkShared: Boolean?, source: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "chooseYunpanFile, title: $title")
        // source "resource" selects the resource drive and enables backup-file editing; any other
        // value, null included, selects the backup drive with that option off.
        val driveId = if (source == "resource") {
            AccountModuleApi.instance.resourceDriveId()
        } else {
            AccountModuleApi.instance.backupDriveId()
        }
        val enableBackupFileEdit = source == "resource"

        // Checked after the drive ids are read, so those account lookups happen even when there is
        // no activity.
        activity ?: return

        // The picker opens only for a LaunchHost activity; otherwise the create block returns
        // without emitting, the chain stays pending and the page gets no reply.
        Maybe.create<List<FileObject>> {  emitter ->
            MainModuleApi.instance?.startMoveForResult(
                activity as? LaunchHost?: return@create,
                BaseSelectFileParams(
                    BaseSelectModeEnum.MODE_FILE_SELECT_WITH_LISTENER,
                    null,
                    null,
                    driveId,
                    pageTitle = title ?: activity.getString(R.string.bottom_sheet_dialog_tips_select_file),
                    typeBlackList = excludeTypes ?: emptyArray(),
                    typeWhiteList = filter ?: emptyArray(),
                    checkShared = checkShared,
                    maxSelectMaxLimit = count,
                    isSupportToBackup = enableBackupFileEdit,
                    cloudFilePickerListener = object : CloudFilePickerListener {
                        // An empty selection is reported as cancellation with code "10", not as an
                        // empty list; a non-empty one is mapped by ChooseYunpanFileMapper and sent
                        // under "files".
                        override fun selectedFileFinished(fileObjectList: List<FileObject>) {
                            if (fileObjectList.isNotEmpty()) {
                                emitter.onSuccess(fileObjectList)
                            } else {
                                emitter.onComplete()
                            }
                        }
                    },
                ),
                0
            )
        }
            .map { chosenFileObjects ->
                CollectionUtil.map(chosenFileObjects, ChooseYunpanFileMapper)
            }
            .doOnSuccess { chosenCloudFiles ->
                bridgeCallback?.let { sendResponse(it, mapOf("files" to chosenCloudFiles)) }
            }
            .doOnComplete {
                bridgeCallback?.let { sendErrorResponse(it, "10", "cancelled by user") }
            }
            .doOnError {
                bridgeCallback?.let { sendResponse(it, UNKNOWN_ERROR) }
            }
            .subscribe(Subscriber.create())
    }

    override fun tingwuTransIdCallBack(driveId: String?, fileId: String?, transId: String?, tingWuUid: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName=tingwuTransIdCallBack")

        // All four ids must be non-empty; otherwise code "2" is returned with all four values
        // echoed in the message, so the page can see which one was missing.
        if(driveId.isNullOrEmpty() || fileId.isNullOrEmpty() || transId.isNullOrEmpty() || tingWuUid.isNullOrEmpty()){
            bridgeCallback?.let { sendErrorResponse(it, "2", "driveId=$driveId,fileId=$fileId,transId=$transId,tingWuUid=$tingWuUid")
            }
            return
        }

        // The activity is checked only through coroutineScope: a null or unsupported host means no
        // call and no reply.
        activity.coroutineScope()?.launchWhenCreated {
            com.mivano.databox.tinyapp.extension.tingwuTransIdCallBack(driveId, fileId, transId, tingWuUid, this@YunPanAppApiImpl, bridgeCallback)
        }
    }

    override fun getAutoBackupStatus(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        activity ?: return
        // Reads the backup setting synchronously and replies under "result"; a null activity gives
        // no reply.
        sendResponse(bridgeCallback, mapOf("result" to BackUpSetting.isAllowAutoBackup(activity)))
    }

    override fun setAutoBackupStatus(activity: Activity?, appId: String?, from: String?, bridgeCallback: NativeCallFunction?) {
        activity ?: return
        // Local-media permission is a precondition: without it the page gets code "42", the user
        // gets a toast, and no dialog opens.
        if (!PermissionRequestHelper.hasLocalMediaPermission()) {
            sendErrorResponse(bridgeCallback, "42", "storage permission not granted")
            CustomToast.showToast("请先开启存储权限")
            return
        }
        // AppCompatActivity hosts show the native dialog and reply with the setting read at
        // dismissal, so the answer reflects whatever the user chose; other hosts run the dialog
        // inside FlutterBottomSheetActivity.
        if (activity is AppCompatActivity) {
            AutoBackupDialogFragment().apply {
                setOnDismissListener {
                    sendResponse(bridgeCallback, BackUpSetting.isAllowAutoBackup(activity))
                }
                setFromSource(from ?: "web_popup")
            }.show(activity, "AutoBackupDialogFragment")
        } else {
            FlutterBottomSheetActivity.launchActivity(activity, "AutoBackupDialogFragment", null,
                object : FlutterBottomSheetActivity.FlutterBottomSheetCallback {
                    override fun callBack(result: Any?) {
                        // Only a Boolean true counts as enabled; null or a value of any other type
                        // is sent as false.
                        sendResponse(bridgeCallback, result as? Boolean == true)
                    }
                })
        }
    }

    override fun startVoiceRecognition(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName=startVoiceRecognition")
        activity ?: return
        // 检查录音权限
        if (PermissionRequestHelper.hasRecordAudioPermission()){
            grantedVoiceAction(bridgeCallback)
            return
        }
        if (activity is AppCompatActivity) {
            // AppCompatActivity hosts request the permission directly; the third callback argument
            // is compared with 0, the value of PackageManager.PERMISSION_GRANTED.
            PermissionRequestHelper.requestRecordAudioPermission(activity) { _, _, grantResult ->
                if (grantResult == 0) {
                    grantedVoiceAction(bridgeCallback)
                } else {
                    // Denial answers the page false and also posts a completed voice_to_text event
                    // carrying an error on the voice channel, so listeners on that channel learn
                    // the outcome as well as the bridge caller.
                    bridgeCallback?.let { sendResponse(bridgeCallback, false) }
                    PanChannelManager.getChannelByChannelNameSpace("__asd__voice__channel__").sendEvent(
                        "voice_to_text", mutableMapOf(
                            "data" to mutableMapOf(
                                "isCompleted" to true,
                                "error" to "麦克风权限未开启"
                            )
                        )
                    )
                }
            }
        } else {
            FlutterBottomSheetActivity.launchActivity(
                activity,
                "requestRecordAudioPermission",
                null,
                object : FlutterBottomSheetActivity.FlutterBottomSheetCallback{
                    override fun callBack(result: Any?) {
                        // Anything but the Int 0 is treated as denial, including null or a non-Int
                        // result.
                        if (result !is Int || result != 0){
                            bridgeCallback?.let { sendResponse(bridgeCallback, false) }
                            PanChannelManager.getChannelByChannelNameSpace("__asd__voice__channel__").sendEvent(
                                "voice_to_text", mutableMapOf(
                                    "data" to mutableMapOf(
                                        "isCompleted" to true,
                                        "error" to "麦克风权限未开启"
                                    )
                                )
                            )
                        }else{
                            grantedVoiceAction(bridgeCallback)
                        }
                    }
                }
            )
        }
    }
    // 拥有录音权限后的动作
    fun grantedVoiceAction(bridgeCallback: NativeCallFunction?){
        // Replies true as soon as recognition is started; the reply confirms only the start.
        AudioRecordManager.startRecognize()
        bridgeCallback?.let { sendResponse(it, true) }
    }

    override fun stopVoiceRecognition(activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName=stopVoiceRecognition")
        // Replies true whether or not a recognition was running.
        AudioRecordManager.stopRecognize()
        bridgeCallback?.let { sendResponse(it, true) }
    }

    override fun reportLogger(message: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName=reportLogger")
        // A null message is sent as an empty string, and every report carries "tiny reportLogger"
        // in its method field.
        HolmesUtil.realTimeReport(
            HolmesRealTimeReportInfo.createCodeException(
                mapOf("method" to "tiny reportLogger","message" to (message ?: ""))
            )
        )
        bridgeCallback?.let { sendResponse(it, true) }
    }

    // -- start region of message --
    override fun isStandardSingleChat(apiName: String?, cid: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, cid: $cid")
        // Synchronous check; the result goes out through the Boolean overload, which sets both
        // result and success.
        bridgeCallback?.let { sendResponse(it, MessageManager.isStandardSingleChat(cid)) }
    }

    override fun generateStandardAppCid(apiName: String?, uid: String?, receiverId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, uid: $uid, receiverId:$receiverId")
        val cid = MessageManager.generateStandardAppCid(uid, receiverId)
        // A null or empty cid from MessageManager answers INVALID_PARAM; otherwise the cid is sent
        // under "cid".
        if (cid.isNullOrEmpty()) {
            bridgeCallback?.let { sendResponse(it, INVALID_PARAM) }
        } else {
            bridgeCallback?.let { sendResponse(it, hashMapOf("cid" to cid)) }
        }
    }

    override fun fetchMessages(apiName: String?, uid: String?, conversationId: String?, limit: Int?, cursor: Long?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, uid: $uid, conversationId: $conversationId, limit: $limit, cursor: $cursor")
        // The message calls from here on share one pattern: each delegates to a helper function
        // inside the page's lifecycle scope and passes this instance so the helper can reply
        // through sendResponse. A host without a scope gets no reply.
        activity.coroutineScope()?.launchWhenCreated {
            fetchMessagesAndRespond(conversationId, limit, cursor, this@YunPanAppApiImpl, bridgeCallback)
        }
    }

    override fun sendMessage(apiName: String?, appCid: String?, receiverIds: List<String>, jsonData: String?, title: String?, summary: String?, type: Int?, callbackCtx: Map<String, String>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, appCid: $appCid, receiverIds: $receiverIds, title: $title, summary: $summary, type: $type, title: $title")
        activity.coroutineScope()?.launchWhenCreated {
            sendMessageToConversation(appCid, receiverIds, jsonData, title, summary, type, callbackCtx, bridgeCallback, this@YunPanAppApiImpl)
        }
    }

    override fun deleteMessage(apiName: String?, userId: String?, conversationId: String?, mids: List<String>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, userId: $userId, conversationId: $conversationId, mids: $mids")
        activity.coroutineScope()?.launchWhenCreated {
            deleteMessageAndRespond(conversationId, mids, this@YunPanAppApiImpl, bridgeCallback)
        }
    }

    override fun readMessage(apiName: String?, conversationId: String?, mids: List<String>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, conversationId: $conversationId, mids: $mids")
        activity.coroutineScope()?.launchWhenCreated {
            // Fully qualified so it resolves to the package-level function rather than this
            // class's readMessage override of the same name; the calls below use the same form for
            // the same reason.
            com.mivano.databox.tinyapp.extension.readMessage(conversationId, mids, this@YunPanAppApiImpl, bridgeCallback)
        }
    }

    override fun clearMessage(apiName: String?, conversationId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, conversationId: $conversationId")
        activity.coroutineScope()?.launchWhenCreated {
            com.mivano.databox.tinyapp.extension.clearMessage(conversationId, this@YunPanAppApiImpl, bridgeCallback)
        }
    }

    override fun hideConversation(apiName: String?, userId: String?, conversationId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, userId: userId, conversationId: $conversationId")
        activity.coroutineScope()?.launchWhenCreated {
            com.mivano.databox.tinyapp.extension.hideConversation(conversationId, this@YunPanAppApiImpl, bridgeCallback)
        }
    }

    override fun createConversation(apiName: String?, userId: String?, conversationId: String?, uids: List<String>?, ext: Map<String, String>?, ctx: Map<String, String>?, isLocal: Boolean?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, conversationId: $conversationId, uids: $uids, isLocal: isLocal")
        activity.coroutineScope()?.launchWhenCreated {
            com.mivano.databox.tinyapp.extension.createConversation(conversationId, uids, ext, ctx, isLocal, this@YunPanAppApiImpl, bridgeCallback)
        }
    }

    override fun getRedPoint(apiName: String?, userId: String?, conversationId: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, conversationId: $conversationId, userId: $userId")
        activity.coroutineScope()?.launchWhenCreated {
            com.mivano.databox.tinyapp.extension.getRedPoint(this@YunPanAppApiImpl, conversationId, bridgeCallback)
        }
    }

    override fun clearRedPoint(apiName: String?, userId: String?, conversationId: String?, mids: List<String>?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "apiName: $apiName, conversationId: $conversationId, userId: $userId")
        activity.coroutineScope()?.launchWhenCreated {
            com.mivano.databox.tinyapp.extension.clearRedPoint(conversationId, mids, this@YunPanAppApiImpl, bridgeCallback)
        }
    }
    // -- end region of message --

    // lifecycle scope of the hosting page, only for FragmentActivity and FlutterActivity
    fun Activity?.coroutineScope(): LifecycleCoroutineScope? {
        // Returns null for a null activity or any other Activity type, which turns every
        // ?.launchWhenCreated call in this class into a silent no-op for such hosts.
        return when (this) {
            is FragmentActivity -> lifecycleScope
            is FlutterActivity -> lifecycleScope
            else -> null
        }
    }

    override fun openSharePage(apiName: String?, shareId: String?, password: String?, from: String?, activity: Activity?, appId: String?, bridgeCallback: NativeCallFunction?) {
        TraceUtil.trace(TAG, "openSharePage(), apiName: $apiName, appId: $appId")
        // shareId is required; password and from may be null and are passed through.
        if (shareId.isNullOrEmpty()) {
            bridgeCallback?.let { sendErrorResponse(it, "2", "shareId is null") }
            return
        }

        activity ?: return

        // Launches the share page before replying; the reply carries "result" true and the current
        // access token under "accessToken" through the key-value overload of sendResponse.
        ShareReceiveManager.launch(activity, shareId, password, spmFrom = from)
        bridgeCallback?.let {
            sendResponse(it, "accessToken", AccountModuleApi.instance.getAccessToken())
        }
    }

    /**
     * Blocking multipart POST of one file plus form fields, so it must run off the main thread, as
     * uploadLocalFile arranges. On 200 or 409 the body text, headers and status go to
     * resultConsumer; on any other status or an IO failure it throws instead of calling the
     * consumer.
     */
    @Throws(PanException::class)
    fun upload(
        url: String,
        file: File,
        name: String,
        header: Map<String, String>,
        formData: Map<String, String>,
        resultConsumer: Consumer<UploadFileResponse>? = null
    ) {
        // Lazy init of the shared client; if the provider yields null the method returns silently
        // and the consumer is never called.
        if (sUploadHttpClient == null) {
            sUploadHttpClient = HttpClientProvider.transferOkHttpClient
        }
        val client = sUploadHttpClient ?: return

        // The part's media type comes from FileMimeTypeUtil for the file path.
        val body = file.asRequestBody(FileMimeTypeUtil.getMimeType(file.path).toMediaType())
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Form fields are added before the file part, in the map's iteration order; a null value
        // is sent as an empty string.
        for (key in formData.keys) {
            builder.addFormDataPart(key, formData[key] ?: "")
        }
        // The file always goes under the part name "file", with name as its filename.
        builder.addFormDataPart("file", name, body)
        // header.toHeaders throws if a header name or value is not valid for HTTP, which inside
        // uploadLocalFile's Maybe becomes an error reply.
        val request = Request.Builder()
            .headers(header.toHeaders())
            .addHeader("content-type", "multipart/form-data")
            .url(url)
            .post(builder.build())
            .build()

        var response: Response? = null
        try {
            try {
                response = client.newCall(request).execute()
                // 200 and 409 both count as success; for example a 409 still reaches the consumer
                // with success true and code 409. 403 becomes UrlExpiredException; any other
                // status logs the body and throws PanHttpException with the status code and
                // message.
                if (response.code != 200 && response.code != 409) {
                    if (response.code == 403) {
                        throw UrlExpiredException.INSTANCE
                    }
                    if (response.body != null) {
                        TraceUtil.trace("HttpUtil upload other" + response.body?.string())
                    }
                    throw PanHttpException(response.code.toString(), response.message)
                }
                val data = response.body?.string()
                resultConsumer?.accept(UploadFileResponse(true, data, response.headers, response.code))
            } catch (e: IOException) {
                TraceUtil.error("HttpUtil", "upload other failed", e)
                // IO failures are split: an unknown host or no network becomes NetworkException,
                // anything else while the network is up becomes PanIOException wrapping the cause.
                if (e !is UnknownHostException && NetworkUtil.isNetworkAvailable()) {
                    throw PanIOException(e)
                }
                throw NetworkException(e.message)
            }
        } finally {
            // The response is closed on every path, including after the body was read or an
            // exception was thrown; it is still null if execute itself failed.
            ClosableUtil.close(response)
        }
    }

    fun onInitialized() {

    }

    fun onFinalized() {
        // Drops the listener held in FilePickerManager's config, which may be the anonymous one
        // from chooseLocalFile and, through it, that call's emitter.
        FilePickerManager.getConfig().filePickerListener = null
    }

    /**
     * Success reply with "result" true plus one caller-chosen key; e.g. code "accessToken" and
     * data "t" give {result=true, accessToken=t}. A null callback makes every overload a no-op.
     */
    fun sendResponse(bridgeCallback: NativeCallFunction?, code: String, data: Any?) {
        bridgeCallback?.onCallBack(
            BridgeResponse(
                data = mapOf(
                    "result" to true,
                    code to data
                )
            )
        )
    }

    /**
     * Passes the map unchanged as the data, so the caller decides the whole shape, including
     * canned maps such as UNKNOWN_ERROR.
     */
    fun sendResponse(bridgeCallback: NativeCallFunction?, data: Map<String, Any?>) {
        bridgeCallback?.onCallBack(BridgeResponse(data = data))
    }

    /**
     * Mirrors the same value under "result" and "success"; null is sent as null in both.
     */
    fun sendResponse(bridgeCallback: NativeCallFunction?, result: Boolean?) {
        bridgeCallback?.onCallBack(BridgeResponse(data = mapOf(
            "result" to result,
            "success" to result
        )))
    }

    /**
     * The code is both the BridgeResponse code and a field of the data. In this class "2" marks
     * missing parameters, "3" path and upload failures, "10" user cancellation and a missing user,
     * and "42" empty input or missing permission.
     */
    fun sendErrorResponse(bridgeCallback: NativeCallFunction?, code: String, msg: String?) {
        bridgeCallback?.onCallBack(BridgeResponse(code, mapOf(
            "success" to false,
            "code" to code,
            "message" to msg
        )))
    }
}
