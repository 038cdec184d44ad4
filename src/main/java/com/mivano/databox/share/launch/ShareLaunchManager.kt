/*
 * Decides whether files may be shared and drives the share-start flow. Per-file checks run in two
 * stages. preCheckNonsupportFileObjectShareReason covers origin, punish or forbidden flags, the
 * vault drive and the backup drive. checkNonsupportFileObjectShareReason adds folder support, size
 * limits and type lists, read from ShareSupportManager for the user's group. List variants run
 * these checks on every file and build a NonsupportShareResultModel from the first failure.
 * tryShareAction first passes checkShareStatus, then the pre-check, and answers through
 * ShareActionCallback, sometimes after a dialog or a retry as a private share.
 */
package com.mivano.databox.share.launch

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.databox.account.verify.RpVerifyActivity
import com.mivano.databox.account.verify.RpVerifyManager
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R
import com.mivano.databox.share.model.NonsupportShareResultModel
import com.mivano.databox.share.model.ShareLimitSizeConfig
import com.mivano.databox.share.service.RemoteRpc
import com.mivano.databox.share.service.idl.ShareFileAvailableRequest
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmOverloads

/**
 * True when the file's punishFlag is in ShareSupportManager's forbidden set; this feeds the
 * illegal-share branch of the pre-check.
 */
fun FileObject.isShareIllegal(): Boolean {
  return ShareSupportManager.forbidPunishFlagSet.contains(punishFlag)
}

object ShareLaunchManager {

    // 文件夹分享时，检测分享失败原因遍历时，批量检测时，批量数量
    const val MAX_CHECK_FOLDER_CHUNKED_SIZE = 10

    /**
     * 检测分享失败原因
     * 说明：
     *  通过本地判断分享失败
     */
    fun checkNonsupportShareResult(
        files: List<FileObject>,
        configSupportFolder: Boolean? = null,
        shareType: ShareType
    ): NonsupportShareResultModel? {
        // Only the first failing file's reason is computed and reported; other failures add just
        // their ids. An empty list gives null, and so does a list where every file passes.
        if (files.isEmpty()) {
            return null
        }
        val nonsupportFileObjects = files.filter {
            !checkSupportFileObjectShareResult(it, configSupportFolder, shareType)
        }
        if (nonsupportFileObjects.isNotEmpty()) {
            val firstNonsupportShareReason = checkNonsupportFileObjectShareReason(nonsupportFileObjects[0], configSupportFolder, shareType)
            if (firstNonsupportShareReason != null) {
                // fileIdList holds every failing id in input order. isAll is true when no file passed.
                return NonsupportShareResultModel(
                    isAll = nonsupportFileObjects.size == files.size,
                    isCertain = true,
                    firstFileName = nonsupportFileObjects[0].name,
                    fileIdList = nonsupportFileObjects.map { it.fileId },
                    firstReasonType = firstNonsupportShareReason
                )
            }
        }
        return null
    }

    const val UNKNOWN_TYPE = ""
    /**
     * Used both as the fallback when a file has no mimeType and as one of the two values that
     * checkFileMimeUnknown treats as unknown.
     */
    const val UNKNOWN_MIME_TYPE = "application/octet-stream"
    /**
     * Group used for size limits when the user's share group is null or empty.
     */
    const val DEFAULT_GROUP_NAME = "normal"

    /**
     * A file passes exactly when the full check finds no reason, so a null file always fails.
     */
    @JvmStatic
    @JvmOverloads
    fun checkSupportFileObjectShareResult(
        file: FileObject?, configSupportFolder: Boolean? = null,
        shareType: ShareType
    ): Boolean {
        return checkNonsupportFileObjectShareReason(file, configSupportFolder, shareType) == null
    }

    /**
     * Same as checkSupportFileObjectShareResult but runs only the pre-check, without the folder,
     * size and type rules.
     */
    @JvmStatic
    fun preCheckSupportFileObjectShareResult(file: FileObject?, shareType: ShareType): Boolean {
        return preCheckNonsupportFileObjectShareReason(file, shareType) == null
    }

    /**
     * Order matters: a null file is Unknown, then a local file is IsLocal before any other rule.
     * The vault and backup checks run only for files that are neither punished nor forbidden, so a
     * punished file in the vault reports an illegal-share reason rather than IsInVault.
     * Backup-drive files are refused only for public shares.
     */
    fun preCheckNonsupportFileObjectShareReason(
        file: FileObject?,
        shareType: ShareType
    ): NonsupportShareReasonType? {
        if (file == null) {
            return NonsupportShareReasonType.Unknown
        }
        //检测是否是本地数据
        if (!file.dataFromCloud()) {
            return NonsupportShareReasonType.IsLocal
        }

        //检测是否为非法分享或禁止分享的文件
        if (!file.isShareIllegal() && !file.isForbiddenShareFile(shareType)) {

            //检测是否是私密文件
            val safeBoxDriveId = ModuleApiFactory.get(MainModuleApi::class.java)?.safeBoxDriveId()
            if (file.driveId == safeBoxDriveId) {
                return NonsupportShareReasonType.IsInVault
            }
            //备份盘文件不支持公共分享
            if (file.driveId == AccountModuleApi.getInstance().backupDriveId() && shareType == ShareType.PUBLIC) {
                return NonsupportShareReasonType.IsBackupFilePublicShare
            }
            return null
        }

        //非法分享，私有/公共需要分别提示
        return if (shareType == ShareType.PUBLIC) NonsupportShareReasonType.IsPublicShareIllegal else NonsupportShareReasonType.IsPrivateShareIllegal
    }

    /**
     * Mirrors checkNonsupportShareResult but uses only the pre-check, so tryShareAction can decide
     * without the folder, size or type rules; isCertain is true because the result comes from
     * local data.
     */
    fun preCheckNonsupportShareResult(files: List<FileObject>, shareType: ShareType): NonsupportShareResultModel? {
        if (files.isEmpty()) {
            return null
        }
        val nonsupportFileObjects = files.filter {
            !preCheckSupportFileObjectShareResult(it, shareType)
        }
        if (nonsupportFileObjects.isNotEmpty()) {
            val firstNonsupportShareReason = preCheckNonsupportFileObjectShareReason(nonsupportFileObjects[0], shareType)
            if (firstNonsupportShareReason != null) {
                return NonsupportShareResultModel(
                    isAll = nonsupportFileObjects.size == files.size,
                    isCertain = true,
                    firstFileName = nonsupportFileObjects[0].name,
                    fileIdList = nonsupportFileObjects.map { it.fileId },
                    firstReasonType = firstNonsupportShareReason
                )
            }
        }
        return null
    }

    /**
     * Returns the pre-check's reason if there is one. A folder then depends only on
     * configSupportFolder, or on the group's folder setting when that is null. A file goes through
     * the size check, which takes priority over the type rules, and then the type lists. In white
     * mode a file not on the list is NotType; in black mode a file on the list is NotType; any
     * other mode gives Unknown.
     */
    @JvmStatic
    @JvmOverloads
    fun checkNonsupportFileObjectShareReason(
        file: FileObject?,
        configSupportFolder: Boolean? = null,
        shareType: ShareType
    ): NonsupportShareReasonType? {
        if (file == null) {
            return NonsupportShareReasonType.Unknown
        }

        //检测非法分享、本地文件、私密文件
        val publicShareReason = preCheckNonsupportFileObjectShareReason(file, shareType)
        if (publicShareReason != null) {
            return publicShareReason
        }

        //用户所在的分享灰度分组
        val shareUserGroup = shareUserGroup

        //检测是否为文件夹，遇文件夹时仅按文件夹分享能力判断
        if (file.isFolder) {
            return if (configSupportFolder ?: ShareSupportManager.getShareFolderEnable(shareUserGroup)) null else NonsupportShareReasonType.NotFolder
        }

        //文件后缀，缺失时视为未知类型
        val fileExtension = file.fileExtension?.lowercase(Locale.getDefault()) ?: UNKNOWN_TYPE

        //文件 mimeType，缺失时视为未知类型
        val fileMimeType = file.mimeType?.lowercase(Locale.getDefault()) ?: UNKNOWN_MIME_TYPE

        //检测文件大小是否合法
        val shareTypeLimitSizeConfigs = ShareSupportManager.getShareTypeLimitSizeConfigList()
        val groupName = if (shareUserGroup.isNullOrEmpty()) DEFAULT_GROUP_NAME else shareUserGroup
        // For example, a 200 MB file whose mime type or extension appears in a config with a 100
        // MB limit for this group is TooLarge, whatever the type lists say.
        if (checkFileTypeAndSize(shareTypeLimitSizeConfigs, file, fileMimeType, fileExtension, groupName)) {
            return NonsupportShareReasonType.TooLarge
        }

        //获取限制模式
        val limitMode = ShareSupportManager.getShareTypeLimitMode(shareUserGroup)
        //获取限制方式下限制名单
        val limitList = ShareSupportManager.getShareTypeLimitList(shareUserGroup)
        //获取限制方式下的mime限制名单
        val shareTypeLimitMimeList = ShareSupportManager.getShareTypeLimitMimeList(shareUserGroup)

        //检测：mimeType命中，或fileExtension命中（fileMimeType为空等情况下）
        val containFileMimeType = checkFileMimeType(shareTypeLimitMimeList, fileMimeType)
                || (checkFileMimeUnknown(fileMimeType) && limitList.contains(fileExtension))

        // The extension list is used only when the mime type is unknown. A file with no mimeType
        // and extension "apk" counts as listed if "apk" is in limitList, while a file with mime
        // "image/png" is matched only against the mime list.
        return if (ShareSupportManager.checkShareTypeLimitModeWhite(limitMode)) {
            if (!containFileMimeType) NonsupportShareReasonType.NotType else null
        } else if (ShareSupportManager.checkShareTypeLimitModeBlack(limitMode)) {
            if (containFileMimeType) NonsupportShareReasonType.NotType else null
        } else {
            NonsupportShareReasonType.Unknown
        }
    }

    /**
     * True when any config has a limit not above the file size, the file size is positive, the
     * config's mime or type entries contain the file's mime type or extension, and its groupName
     * contains the group. A limit equal to the file size already counts as too large, a zero-size
     * file never does, and an empty config list never limits.
     */
    fun checkFileTypeAndSize(
        shareTypeLimitSizeConfigs: List<ShareLimitSizeConfig>,
        file: FileObject,
        fileMimeType: String,
        fileExtension: String,
        groupName: String
    ): Boolean {
        if (shareTypeLimitSizeConfigs.isEmpty()) {
            return false
        }
        return shareTypeLimitSizeConfigs.any {
            it.size <= file.size
                    && file.size > 0
                    && (it.mimeType.contains(fileMimeType) || it.type.contains(fileExtension))
                    && (it.groupName.contains(groupName))
        }
    }

    /**
     * Matches by substring, so an entry "image/" on the list matches both "image/png" and
     * "image/jpeg".
     */
    fun checkFileMimeType(shareTypeLimitMimeList: Set<String>, fileMimeType: String): Boolean {
        return shareTypeLimitMimeList.any { fileMimeType.contains(it) }
    }

    /**
     * Both an empty value and the octet-stream fallback mean the mime type says nothing useful
     * about the file.
     */
    fun checkFileMimeUnknown(fileMimeType: String): Boolean {
        return fileMimeType.isEmpty() || fileMimeType == UNKNOWN_MIME_TYPE
    }

    @JvmStatic
    val shareGlobalEnable: Boolean
        get() {
            return OrangeCenter.getBoolean("share_configs", "global_enable")
        }

    /**
     * Read on each access with an empty default; callers treat null or empty as having no group.
     */
    val shareUserGroup: String?
        get() {
            return GrayCenter.get("share", "create-share-with-config-group", "")
        }

    @JvmStatic
    val shareGrayActivityEnable: Boolean
        get() {
            return OrangeCenter.getBoolean("share_configs", "gray_activity_enable")
        }

    val sharePrivacyEnable: Boolean
        get() {
            return GrayCenter.getBoolean("share", "1v1")
        }

    /**
     * 检测分享状态的是否合法
     */
    interface ShareActionCallback<in T> {

        /**
         * 接受分享请求
         * @param result 检测结果数据
         * @param launchShareType 本次首要分享类型
         */
        fun onAccept(result: T, launchShareType: ShareType)

        /**
         * 拒绝分享请求
         * @param reason 拒绝原因
         */
        fun onRefuse(reason: String)
    }

    /**
     * Toasts only non-empty reasons, so a refusal sent with "" stays silent, as after navigating
     * to a capacity page or cancelling a dialog. Subclasses supply onAccept.
     */
    abstract class SimpleShareActionCallback<in T> : ShareActionCallback<T> {

        override fun onRefuse(reason: String) {
            if (reason.isNotEmpty()) {
                CustomToast.showToast(reason)
            }
        }
    }

    /**
     * 检测分享状态
     */
    fun checkShareStatus(
        activity: FragmentActivity,
        shareType: ShareType,
        callback: ShareActionCallback<Void?>
    ) {

        // Three gates run in order, and each ends the call when it fails: the global switch, the
        // capacity scene for the share type, then verification. Only verification is asynchronous,
        // and onAccept is reached only from it, always with a null result.
        val resources: Resources = activity.resources

        //分享全局灰度
        if (!shareGlobalEnable) {
            // The refusal text depends on whether the gray activity flag is on.
            callback.onRefuse(
                if (shareGrayActivityEnable) resources.getString(R.string.file_toast_share_on_activity)
                else resources.getString(R.string.file_toast_share_on_development)
            )
            return
        }

        //根据用户权益检测分享能力，当前，公共分享检测存活的 share.create，私有分享检测 fastTransfer.create
        val targetSceneName =
            if (shareType == ShareType.PUBLIC) "share.create" else "fastTransfer.create"
        // A found scene means this share type is blocked for the user; the user is sent to the
        // scene's actionUrl and the refusal carries no text.
        val scene = AccountModuleApi.getInstance().findCapacityLimitScene(targetSceneName)
        if (scene != null) {
            MainModuleApi.getInstance()?.navigate(
                activity, scene.actionUrl
            )
            callback.onRefuse("")
            return
        }

        //分享需要通过验证
        RpVerifyManager.checkVerifyShareResult(activity, object : RpVerifyManager.OnVerifyCallback {
            override fun onVerify(isPass: Boolean?) {
                // A null or false result counts as failure: the caller is refused first, then the
                // verify screen is opened in passive mode.
                if (isPass == true) {
                    callback.onAccept(null, shareType)
                } else {
                    callback.onRefuse(resources.getString(R.string.share_share_error_verify))
                    RpVerifyActivity.launch(
                        activity, RpVerifyActivity.Mode.PASSIVENESS
                    )
                }
            }
        })
    }

    /**
     * 尝试启动分享动作
     */
    @JvmStatic
    fun tryShareAction(
        activity: FragmentActivity?,
        file: FileObject,
        shareType: ShareType,
        callback: ShareActionCallback<FileObject>
    ) {
        // An absent or inactive activity is refused with a generic message before any check or
        // dialog can use it.
        if (activity == null || !activity.isActivityActive()) {
            callback.onRefuse(AppContext.get().getString(R.string.share_share_error_activity))
            return
        }
        checkShareStatus(activity, shareType, object : ShareActionCallback<Void?> {
            override fun onAccept(result: Void?, launchShareType: ShareType) {
                val reason = preCheckNonsupportFileObjectShareReason(file, shareType)
                if (reason == null) {
                    callback.onAccept(file, shareType)
                } else {
                    // A public share refused as illegal is retried once as a private share. The
                    // retry runs checkShareStatus again for the private type, and since shareType
                    // is then PRIVACY, this branch cannot repeat.
                    if (shareType == ShareType.PUBLIC && reason == NonsupportShareReasonType.IsPublicShareIllegal) {
                        //对于文件为非法分享公共资源时，自动降级私有分享
                        CustomToast.showToast(R.string.popup_share_nonsupport_title)
                        //尝试自动降级私有分享
                        tryShareAction(activity, file, ShareType.PRIVACY, callback)
                    } else {
                        val message = activity.getString(getNonsupportShareReasonMessage(reason))
                        callback.onRefuse(message)
                    }
                }
            }

            override fun onRefuse(reason: String) {
                callback.onRefuse(reason)
            }
        })
    }

    /**
     * 尝试启动分享动作
     */
    @JvmStatic
    fun tryShareAction(
        activity: FragmentActivity?,
        files: List<FileObject>,
        shareType: ShareType,
        callback: ShareActionCallback<List<FileObject>>
    ) {
        // List flow after checkShareStatus: with no failure, the whole list is accepted. When
        // every file fails, the result is either a private retry or a refusal. When only some
        // fail, a public share accepts the whole list, while a private share asks the user in a
        // dialog.
        if (activity == null || !activity.isActivityActive()) {
            callback.onRefuse(AppContext.get().getString(R.string.share_share_error_activity))
            return
        }
        checkShareStatus(activity, shareType, object : ShareActionCallback<Void?> {
            override fun onAccept(result: Void?, launchShareType: ShareType) {
                val shareResultModel = preCheckNonsupportShareResult(files, shareType)
                if (shareResultModel == null) {
                    callback.onAccept(files, shareType)
                } else {
                    if (shareResultModel.isAll) {
                        // Only the first failing file's reason decides the retry: if it is
                        // IsPublicShareIllegal, the whole list is retried as private, even when
                        // later files fail for other reasons.
                        if (shareType == ShareType.PUBLIC && shareResultModel.firstReasonType == NonsupportShareReasonType.IsPublicShareIllegal) {
                            //对于文件为非法分享公共资源时，自动降级私有分享
                            CustomToast.showToast(R.string.popup_share_all_nonsupport_title)
                            //尝试自动降级私有分享
                            tryShareAction(activity, files, ShareType.PRIVACY, callback)
                        } else {
                            allFilesNonsupportShare(activity, shareType, shareResultModel)
                        }
                    } else {
                        // For public shares the unchanged list, failing files included, is passed
                        // on.
                        if (shareType == ShareType.PUBLIC) {
                            callback.onAccept(files, shareType)
                        }else{
                            partFilesNonsupportPrivateShare(shareResultModel, activity)
                        }
                    }
                }
            }

            override fun onRefuse(reason: String) {
                callback.onRefuse(reason)
            }

            fun allFilesNonsupportShare(
                activity: FragmentActivity,
                shareType: ShareType,
                nonsupportShareResult: NonsupportShareResultModel
            ) {
                // A single file gets the message for its specific reason; several files get a
                // generic all-unsupported title for the share type. firstReasonType is never null
                // here, because preCheckNonsupportShareResult builds a model only when a reason
                // exists.
                val messageId = if (files.size == 1) {
                    getNonsupportShareReasonMessage(nonsupportShareResult.firstReasonType!!)
                } else if (shareType == ShareType.PUBLIC) {
                    R.string.popup_share_all_nonsupport_title
                } else {
                    R.string.popup_private_share_all_nonsupport_title
                }
                val message = activity.getString(messageId)
                callback.onRefuse(message)
            }

            fun partFilesNonsupportPublicShare(
                nonsupportShareResult: NonsupportShareResultModel,
                activity: FragmentActivity
            ) {
                MaterialDialog(activity).show {
                    title(R.string.popup_share_part_nonsupport_title)
                    val size = nonsupportShareResult.getSize()
                    val text = if (size != null && size > 1) {
                        activity.getString(
                            R.string.popup_share_part_nonsupport_sub_title_etc,
                            nonsupportShareResult.firstFileName,
                            size
                        )
                    } else {
                        activity.getString(
                            R.string.popup_share_part_nonsupport_sub_title,
                            nonsupportShareResult.firstFileName
                        )
                    }
                    message(text = text) {
                        lineSpacing(1.2f)
                    }
                    positiveButton(res = R.string.popup_share_part_nonsupport_action_next) {
                        val supportFileObjectList = files.filter {
                            preCheckSupportFileObjectShareResult(it, shareType)
                        }
                        callback.onAccept(supportFileObjectList, shareType)
                    }
                    negativeButton(res = R.string.popup_share_part_nonsupport_action_cancel) {
                        callback.onRefuse("")
                    }
                }
            }

            fun partFilesNonsupportPrivateShare(
                nonsupportShareResult: NonsupportShareResultModel,
                activity: FragmentActivity
            ) {
                MaterialDialog(activity).show {
                    title(R.string.popup_private_share_part_nonsupport_title)
                    val size = nonsupportShareResult.getSize()
                    // When getSize reports more than one, the text uses the "etc" form with the
                    // first file name and the count; otherwise it shows only the first name.
                    val text = if (size != null && size > 1) {
                        activity.getString(
                            R.string.popup_private_share_part_nonsupport_sub_title_etc,
                            nonsupportShareResult.firstFileName,
                            size
                        )
                    } else {
                        activity.getString(
                            R.string.popup_private_share_part_nonsupport_sub_title,
                            nonsupportShareResult.firstFileName
                        )
                    }
                    message(text = text) {
                        lineSpacing(1.2f)
                    }
                    positiveButton(res = R.string.popup_private_share_part_nonsupport_action_next) {
                        // Re-runs the pre-check so only passing files are accepted; for example, 5
                        // files with 2 failing accept the other 3 in their original order.
                        val supportFileObjectList = files.filter {
                            preCheckSupportFileObjectShareResult(it, shareType)
                        }
                        callback.onAccept(supportFileObjectList, shareType)
                    }
                    // Cancelling refuses with no text, so SimpleShareActionCallback shows nothing.
                    negativeButton(res = R.string.popup_private_share_part_nonsupport_action_cancel) {
                        callback.onRefuse("")
                    }
                }
            }

        })
    }

    /**
     * 尝试启动分享文档动作
     */
    @JvmStatic
    fun tryShareDocumentAction(
        activity: FragmentActivity?,
        fileObjects: List<FileObject>,
        shareType: ShareType,
        callback: ShareActionCallback<List<FileObject>>
    ) {
        // Delegates to the list flow, then maps the accepted result back onto the caller's own
        // objects by fileId. This keeps the caller's order and instances and drops any file the
        // flow left out.
        tryShareAction(activity, fileObjects, shareType, object : ShareActionCallback<List<FileObject>>{
            override fun onAccept(result: List<FileObject>, launchShareType: ShareType) {
                val shareFileIdList = result.map { it.fileId }.toHashSet()
                //保留通过检测的文件
                val filterList = fileObjects.filter { shareFileIdList.contains(it.fileId) }
                callback.onAccept(filterList, launchShareType)
            }

            override fun onRefuse(reason: String) {
                callback.onRefuse(reason)
            }

        })
    }

    /**
     * 本地检测未发现不支持分享的文件且包含文件夹时，在线检测失败结果
     * 通过 接口 shareCheckFileAvailable 判断那些文件不合法
     */
    suspend fun checkNonsupportShareResult(
        files: List<FileObject>,
        shareType: ShareType
    ): NonsupportShareResultModel? {
        // The local check runs first, with the group's folder setting. Only when it finds no
        // failure and the list holds a folder does the online check run; without a folder, a clean
        // local result gives null.
        return checkNonsupportShareResult(files, ShareSupportManager.getShareFolderEnable(shareUserGroup), shareType)
                ?: if (files.any { it.isFolder }) {
                    return checkNonsupportFolderShareResult(files)
                } else {
                    null
                }
    }

    /**
     * Expects a non-empty list whose files share the first file's driveId, which every request
     * uses. Ids are sent in chunks of MAX_CHECK_FOLDER_CHUNKED_SIZE, one request per chunk in
     * order: 23 ids give requests of 10, 10 and 3. A failed request adds no invalid items instead
     * of failing the whole call.
     */
    suspend fun checkNonsupportFolderShareResult(
        folderFile: List<FileObject>
    ): NonsupportShareResultModel? {
        val driveId = folderFile[0].driveId
        val idList = folderFile.map { it.fileId }
        val lists = idList.chunked(MAX_CHECK_FOLDER_CHUNKED_SIZE)
        val responses = lists
            .map { fileIds ->
                val request = ShareFileAvailableRequest().apply {
                    this.driveId = driveId
                    this.fileIdList = fileIds
                }
                RemoteRpc.shareCheckFileAvailable(request)
            }
            .map { it.getOrNull() }

        val nonsupportFiles = ArrayList<FileModel>()
        for (response in responses) {
            if (!response?.invalidItems.isNullOrEmpty()) {
                nonsupportFiles.addAll(response!!.invalidItems!!)
            }
        }

        if (nonsupportFiles.isEmpty()) {
            return null
        }

        val nonsupportFileIdList = nonsupportFiles.map { it.fileId }
        val nonsupportFileIdSet = nonsupportFileIdList.toSet()
        // isAll is true when every input id is in the invalid set; for example, 4 input ids all
        // reported invalid give true. isCertain is false and the reason is Unknown, because the
        // result is not derived from local checks.
        return NonsupportShareResultModel(
            isAll = idList.filter { nonsupportFileIdSet.contains(it) }.size == idList.size,
            isCertain = false,
            firstFileName = nonsupportFiles[0].name,
            fileIdList = nonsupportFileIdList,
            firstReasonType = NonsupportShareReasonType.Unknown,
        )
    }

    /**
     * Maps each reason to its message; Unknown shares the public illegal-share message.
     */
    @StringRes
    fun getNonsupportShareReasonMessage(reasonType: NonsupportShareReasonType): Int =
        when (reasonType) {
            NonsupportShareReasonType.NotType -> R.string.popup_share_type_nonsupport_title
            NonsupportShareReasonType.IsPublicShareIllegal -> R.string.popup_share_nonsupport_title
            NonsupportShareReasonType.IsPrivateShareIllegal -> R.string.popup_private_share_nonsupport_title
            NonsupportShareReasonType.NotFolder -> R.string.popup_share_folder_nonsupport_title
            NonsupportShareReasonType.IsLocal -> R.string.popup_share_local_nonsupport
            NonsupportShareReasonType.IsInVault -> R.string.popup_share_vault_nonsupport
            NonsupportShareReasonType.IsBackupFilePublicShare -> R.string.popup_public_share_backup_file_nonsupport
            NonsupportShareReasonType.TooLarge -> R.string.popup_share_large_nonsupport_title
            NonsupportShareReasonType.Unknown -> R.string.popup_share_nonsupport_title
        }

    /**
     * Follows the global share switch, as sharePhotoCollectionEnable does too.
     */
    val shareAlbumEnable: Boolean
        get() {
            return shareGlobalEnable
        }

    val sharePhotoCollectionEnable: Boolean
        get() {
            return shareGlobalEnable
        }
}
