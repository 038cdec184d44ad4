/*
 * Decides whether files may be shared and starts a share from an activity. shareFile and
 * shareFiles first reject a missing or dead activity. checkShareEnabled then tests the global
 * switches and, if they pass, hands a VerifyCallback to SecurityVerifier. Only after verification
 * does the per-file rule check run, through FileShareCallback or an anonymous callback.
 * getNonsupportReason applies folder, disable-share and extension white or black list rules for
 * the remote config group; the list variants resolve the folder flag once and reuse it for every
 * file. Failures end in a toast or dialog plus onFailure with a short reason string.
 */
package com.mivano.databox.biz.share.launch

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileObject
import java.util.Locale
import unnamed.DensityUtil
import unnamed.FeatureSwitches
import unnamed.FileData
import unnamed.NonsupportResult
import unnamed.RemoteConfigs
import unnamed.ResourceUtil
import unnamed.SecurityVerifier
import unnamed.ShareTypeRules
import unnamed.ToastUtil

/**
 * 分享启动器
 */
object ShareLaunchManager {
    /**
     * Callbacks from check operation.
     */
    interface ResultCallback<T> {
        /**
         * Succeed to get a value of T.
         *
         * @param result value of type T.
         */
        fun onSuccess(result: T?)

        /**
         * Failed to get a value of T.
         *
         * @param reason failed reason.
         */
        fun onFailure(reason: String)
    }

    /**
     * 校验分享可用的结果回调
     */
    private class VerifyCallback(private val callback: ResultCallback<Void>,
                                 private val activity: FragmentActivity) : SecurityVerifier.Callback {
        /**
         * isPass is nullable, and null is handled like false, so only an explicit true reports
         * success; on failure the caller is told before handleVerifyFailure runs.
         */
        override fun onVerified(isPass: Boolean?) {
            if (isPass == true) {
                callback.onSuccess(null)
            } else {
                callback.onFailure("not verify")
                SecurityVerifier.handleVerifyFailure(activity)
            }
        }
    }

    /**
     * 校验单文件分享可用的结果回调
     */
    private class FileShareCallback(private val file: FileObject,
                                    private val callback: ResultCallback<FileObject>) : ResultCallback<Void> {
        /**
         * Reached only after the share switches and verification passed; the single-file rule
         * check then either toasts the reason title and fails, or returns the same file object as
         * the result.
         */
        override fun onSuccess(result: Void?) {
            val nonsupportShareResult = getNonsupportResultOf(file)
            if (nonsupportShareResult != null) {
                ToastUtil.showToast(getReasonTitle(nonsupportShareResult.reason))
                callback.onFailure("selected file nonsupport share")
            } else {
                callback.onSuccess(file)
            }
        }

        /**
         * Passes the upstream reason through unchanged, such as "disable share" or "not verify".
         */
        override fun onFailure(reason: String) {
            callback.onFailure(reason)
        }
    }

    /**
     * Fallback returned by getSupportMaxSize when the switch value is missing, empty or not an
     * integer.
     */
    private const val defaultMaxSize = 100

    /**
     * 检查开启分享的权限：
     * - 全局分享的灰度开关打开
     * - 检验设置的身份验证等安全设置
     */
    private fun checkShareEnabled(activity: FragmentActivity, callback: ResultCallback<Void>) {
        val resources = activity.resources
        // When the global switch is off, the toast text depends on the activity gray switch, but
        // either way the flow fails with "disable share" and verification never starts.
        if (!isShareGloballyEnabled()) {
            if (isActivityShareEnabled()) {
                ToastUtil.showToast(resources.getString(R.string.file_toast_share_on_activity))
            } else {
                ToastUtil.showToast(resources.getString(R.string.file_toast_share_on_development))
            }
            callback.onFailure("disable share")
            return
        }

        val securityVerifier = SecurityVerifier
        securityVerifier.verify(VerifyCallback(callback, activity))
    }

    /**
     * 读取远程配置的分享分组，默认为空：
     * - 具体的调用见 [getNonsupportReason]
     */
    private val configGroup: String
        get() = RemoteConfigs.getString("share", "create-share-with-config-group", "")

    /**
     * 是否允许分享该文件，若有不允许时则返回不允许分享的原因，否则返回 `null`
     */
    fun getNonsupportReason(file: FileObject?, configSupportFolder: Boolean? = null): NonsupportShareReason? {
        // Read once into a local so the folder rule and the type rules below use the same group
        // value.
        val configGroup = configGroup

        // 若指定 null 则使用远程配置
        val supportFolder = configSupportFolder
            ?: ShareTypeRules.isFolderSupported(configGroup)
        if (file == null) {
            return NonsupportShareReason.Unknown
        }
        // Folders skip the disable-share and extension checks: they are shareable exactly when
        // supportFolder is true.
        if (file.isFolder) {
            return if (supportFolder) {
                null
            } else {
                NonsupportShareReason.NotFolder
            }
        }
        // The per-file disable flag wins over any extension rule.
        if (file.isDisableShare) {
            return NonsupportShareReason.NotShare
        }
        val extension = file.fileExtension
        // Files without a usable extension cannot be matched against the type lists and are
        // reported as Unknown.
        if (extension.isNullOrBlank()) {
            return NonsupportShareReason.Unknown
        }

        val shareRules = ShareTypeRules
        val customTypes = shareRules.getCustomTypes(configGroup)
        val typeExpression = shareRules.getTypeExpression(configGroup)

        // The extension is lowercased before lookup, e.g. "PDF" becomes "pdf", so it matches only
        // lowercase list entries.
        val matchType = customTypes.contains(extension.lowercase(Locale.getDefault()))
        // With a white list only listed extensions pass (pdf listed gives null, exe unlisted gives
        // NotType); with a black list listed extensions fail; any other expression makes every
        // non-folder file Unknown.
        return when {
            // 若当前为不支持白名单 里的后缀类型 则判为不支持，否则进行黑名单匹配
            shareRules.isWhiteList(typeExpression) -> {
                if (matchType) null else NonsupportShareReason.NotType
            }
            // 若当前为不支持黑名单 里的后缀类型 则判为不支持，否则进行白名单匹配
            shareRules.isBlackList(typeExpression) -> {
                if (matchType) NonsupportShareReason.NotType else null
            }
            else -> {
                NonsupportShareReason.Unknown
            }
        }
    }

    /**
     * 给定的文件是否可分享。
     *
     * @param configSupportFolder 指定当前配置的文件夹类型开关状态，若为 `null` 则会读取当前配置
     * @see getNonsupportReason
     */
    @JvmOverloads
    fun isShareable(file: FileObject?, configSupportFolder: Boolean? = null): Boolean {
        // Shareable exactly when no reason is found; batch callers pass configSupportFolder so the
        // folder config is not re-read per file.
        return getNonsupportReason(file, configSupportFolder) == null
    }

    /**
     * 获取不支持分享时的弹窗标题。
     */
    fun getReasonTitle(reason: NonsupportShareReason): String {
        // NotShare and Unknown use the generic title; there is no else branch, so a new reason
        // value needs a branch here.
        val titleRes = when (reason) {
            NonsupportShareReason.NotFolder -> R.string.popup_share_folder_nonsupport_title
            NonsupportShareReason.NotType -> R.string.popup_share_type_nonsupport_title
            NonsupportShareReason.NotShare, NonsupportShareReason.Unknown -> R.string.popup_share_nonsupport_title
        }
        return ResourceUtil.getString(titleRes)
    }

    /**
     * 校验单个文件是否可以分享
     */
    fun getNonsupportResultOf(file: FileObject): NonsupportResult? {
        // The list has one element, so a non-null result always has all set to true.
        return getNonsupportResultOfFiles(listOf(file))
    }

    /**
     * 校验多个文件是否可以分享
     */
    fun getNonsupportResultOfFiles(files: List<FileObject>): NonsupportResult? {
        // An empty list has nothing unsupported, so it counts as fully shareable.
        if (files.isEmpty()) {
            return null
        }
        // Resolved once and passed to every isShareable call and to the reason lookup, so all
        // files see one folder setting.
        val supportFolder = ShareTypeRules.isFolderSupported(configGroup)
        val nonsupports = ArrayList<FileObject>()
        files.forEach {
            if (!isShareable(it, supportFolder)) {
                nonsupports.add(it)
            }
        }
        // Only the first rejected file's name and reason are reported; e.g. 5 files with 2
        // rejected gives all=false, nonsupportCount=2. The reason is recomputed with the same
        // folder flag, so it matches the rejection.
        if (nonsupports.isNotEmpty()) {
            val firstFile = nonsupports[0]
            val isAll = nonsupports.size == files.size
            return NonsupportResult(
                all = isAll,
                nonsupportCount = nonsupports.size,
                firstFileName = firstFile.name,
                reason = getNonsupportReason(firstFile, supportFolder)!!
            )
        }
        return null
    }

    /**
     * 全局的分享开关：
     * - 依赖配置中心的开关
     * - 依赖远程配置的开关
     */
    fun isShareGloballyEnabled(): Boolean {
        // Both the feature switch and the remote create-share flag must be on.
        return FeatureSwitches.isEnabled(
            "share_configs",
            "global_enable"
        ) && isCreateShareEnabled()
    }

    /**
     * 功能开关启用情况
     */
    fun isActivityShareEnabled(): Boolean {
        return FeatureSwitches.isEnabled(
            "share_configs",
            "gray_activity_enable"
        )
    }

    /**
     * 分享支持最大张数
     */
    fun getSupportMaxSize(): Int {
        var maxSize = defaultMaxSize

        // A non-empty value replaces 100 only if it parses as an Int: "50" gives 50, while "abc"
        // throws NumberFormatException, which is swallowed and leaves 100.
        try {
            val value = FeatureSwitches.getValue("share_configs", "support_max_size")
            if (value != null && value.isNotEmpty()) {
                maxSize = value.toInt()
            }
        } catch (ignore: Exception) {
        }

        return maxSize
    }

    /**
     * 是否开启创建分享
     */
    fun isCreateShareEnabled(): Boolean {
        // Only the exact string "true" enables it; a missing key defaults to "true", while "TRUE"
        // or "1" disable it.
        return "true" == RemoteConfigs.getString("share", "create-share", "true")
    }

    /**
     * 筛选支持分享的文档
     *
     * @return 分享可用的文档列表
     */
    fun filterShareable(docs: List<FileData>): List<FileData> {
        // Passes no folder flag, so each element re-reads the remote config.
        return docs.filter { isShareable(it.fileObject) }
    }

    /**
     * 分享单个文件，若不满足条件则提示，否则执行分享操作。
     */
    fun shareFile(activity: FragmentActivity?, file: FileObject, callback: ResultCallback<FileObject>) {
        // A null or no longer alive activity fails at once, before any toast, verification or rule
        // check.
        if (activity == null || !DensityUtil.isActivityAlive(activity)) {
            callback.onFailure("activity error")
            return
        }

        // 检查身份验证设置
        checkShareEnabled(activity, FileShareCallback(file, callback))
    }

    /**
     * 分享多个文件，若不满足条件则弹窗提示，否则执行分享操作。
     */
    fun shareFiles(
        activity: FragmentActivity?,
        docs: List<FileData>,
        callback: ResultCallback<List<FileData>>
    ) {
        if (activity == null || !DensityUtil.isActivityAlive(activity)) {
            callback.onFailure("activity error")
            return
        }

        // The rule check is deferred into this callback so unsupported-file messages appear only
        // after switches and verification pass.
        checkShareEnabled(activity, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                val resources = activity.resources
                val files = docs.map { it.fileObject }
                val nonsupportShareResult = getNonsupportResultOfFiles(files)
                if (nonsupportShareResult == null) {
                    // Nothing was rejected, yet the list still goes through filterShareable, which
                    // rechecks each file.
                    callback.onSuccess(filterShareable(docs))
                    return
                }

                // Every file rejected: one file gets its specific reason title, several get a
                // generic title, and the share fails without a dialog.
                if (nonsupportShareResult.all) {
                    if (docs.size == 1) {
                        ToastUtil.showToast(getReasonTitle(nonsupportShareResult.reason))
                    } else {
                        ToastUtil.showToastRes(R.string.popup_share_all_nonsupport_title)
                    }
                    callback.onFailure("selected all files nonsupport")
                    return
                }
                // Some files rejected: continuing delivers only the shareable subset, while
                // cancelling calls neither callback method.
                val dialog = MaterialDialog(activity)
                dialog.title(R.string.popup_share_part_nonsupport_title)
                // The "etc" variant takes the first name plus the count, e.g. a name and 3; with
                // one rejected file only its name is shown.
                val subTitle = if (nonsupportShareResult.nonsupportCount > 1) {
                    resources.getString(
                        R.string.popup_share_part_nonsupport_sub_title_etc,
                        nonsupportShareResult.firstFileName,
                        nonsupportShareResult.nonsupportCount
                    )
                } else {
                    resources.getString(
                        R.string.popup_share_part_nonsupport_sub_title,
                        nonsupportShareResult.firstFileName
                    )
                }
                dialog.message(null, subTitle) {
                    lineSpacing(1.2f)
                }
                dialog.positiveButton(R.string.popup_share_part_nonsupport_action_next, null) {
                    callback.onSuccess(filterShareable(docs))
                }
                dialog.negativeButton(R.string.popup_share_part_nonsupport_action_cancel)
                dialog.show()
            }

            override fun onFailure(reason: String) {
                callback.onFailure(reason)
            }
        })
    }
}
