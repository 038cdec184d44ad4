/*
 * Extension helpers on nullable FileObject for finding a parent folder, building a ">"-joined
 * display path, mapping drive ids to localized labels, recognizing the root folders of the
 * safe-box, resource and backup drives, and comparing files by id. Drive ids come from
 * MainModuleApi and AccountModuleApi, and labels are string resources fetched through
 * ContextUtils.
 */
package com.mivano.databox.documentsupport.util

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.documentsupport.R
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.util.isRootFolder

/**
 * 父文件夹；如果是root节点，会返回一个只有driveId、fileId和name的文件夹对象
 * 对于非根节点，如果上级节点不在缓存中，返回为null。
 */
fun FileObject?.getParent(): FileObject? {
    val parentFileId = this?.parentFileId
    if (this == null || parentFileId.isNullOrEmpty()) {
        return null
    }
    var result: FileObject? = null
    // If MainModuleApi has no instance or the parent is not in the cache pool, result stays null.
    MainModuleApi.getInstance()?.getFileObjectFromCachePool(this.driveId, parentFileId)?.let {
        result = it
    }

    // A "root" parent is always replaced by a synthetic folder, even when the cache returned one,
    // so its name is the drive's display label.
    if (parentFileId == "root") {
        result = FolderFileObject().also {
            it.driveId = this.driveId
            it.fileId = "root"
            it.name = this.driveId.getDriveDisplayName()
        }
    }
    return result
}

/**
 * 展示文件所在路径，
 * @see getDriveDisplayName Drive的别名
 * @receiver 文件对象
 * @param selfIncluded true：路径包含文件自身名称，false：只包含所属文件夹
 * @param defaultResultString 路径获取失败时返回的结果
 * 非云端文件直接返回本地路径，不区分selfIncluded true false
 */
@JvmOverloads
fun FileObject?.getFileDisplayPath(
    selfIncluded: Boolean = false,
    defaultResultString: String? = ContextUtils.getString(R.string.file_detail_fail_due_to_system_error)
): String? {
    this ?: return defaultResultString
    if (!this.dataFromCloud()) {
        return this.filePath ?: defaultResultString
    }
    // Ancestor names come from DownloadPathHelper. When it has none, the default string is
    // returned.
    var names = DownloadPathHelper.cachedParentDirArray(this) ?: return defaultResultString
    if (selfIncluded) names = names + this.name
    // On the backup drive, the resource drive's label is put in front. For example, names [A, B],
    // selfIncluded true and name x.pdf give the label for the resource drive, then A, B and x.pdf,
    // joined as Label>A>B>x.pdf.
    val paths0 = if (this.driveId == AccountModuleApi.getInstance()
            .backupDriveId()
    ) listOf(AccountModuleApi.getInstance().resourceDriveId().getDriveDisplayName())
        .plus(names) else names
    // Blank names are dropped so the joined path has no empty segments such as A>>B.
    val paths = paths0.filter {
        !it.isBlank()
    }
    return paths.joinToString(">")
}

/**
 * Drive Display别名
 */
fun String.getDriveDisplayName(): String {
    // Branches are tried in order and the first equal id wins. When MainModuleApi is absent, its
    // ids are null and cannot match a non-null receiver. Any unmatched id gets the "other" label.
    return when (this) {
        MainModuleApi.getInstance()?.albumDriveId() -> ContextUtils.getString(R.string.image_file_location_album)
        AccountModuleApi.getInstance().backupDriveId() -> ContextUtils.getString(R.string.backup_space_title)
        AccountModuleApi.getInstance().resourceDriveId() -> ContextUtils.getString(R.string.resource_space_title)
        MainModuleApi.getInstance()?.safeBoxDriveId() -> ContextUtils.getString(R.string.vault_title)
        else -> ContextUtils.getString(R.string.file_location_other)
    }
}

/**
 * 保险柜根文件夹判断
 */
fun FileObject?.isSafeBoxRootFolder() =
    !this?.driveId.isNullOrEmpty()
            && this?.driveId == MainModuleApi.getInstance()?.safeBoxDriveId()
            && this?.isRootFolder() == true

/** 资源根文件夹判断 */
fun FileObject?.isResourceRootFolder(): Boolean {
    // A null or empty driveId returns false before any comparison.
    if (this?.driveId.isNullOrEmpty()) return false
    return this?.driveId == AccountModuleApi.getInstance().resourceDriveId() && this.isRootFolder()
}

/** 备份根文件夹判断 */
fun FileObject?.isBackupRootFolder(): Boolean {
    if (this?.driveId.isNullOrEmpty()) return false
    return this?.driveId == AccountModuleApi.getInstance().backupDriveId() && this.isRootFolder()
}

/**
 * 两个FileObject比较是否相等
 */
fun FileObject?.isEqualById(anotherFileObject: FileObject?): Boolean {
    // When both objects are null, both sides compare null to null, so the result is true.
    return this?.driveId == anotherFileObject?.driveId && this?.fileId == anotherFileObject?.fileId
}
