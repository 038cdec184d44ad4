/*
 * Bundles the inputs for a file or folder selection: the mode, source and target locations, type
 * filters, a selection limit, feature switches and optional result listeners.
 */
package com.mivano.databox.filecore.move

/**
 * Generated equals and hashCode compare the two array fields by reference, so copies holding equal
 * but separate arrays are unequal. Among the target fields, only targetFolderId has a non-null
 * default, "root".
 */
data class BaseSelectFileParams(
    val selectMode: BaseSelectModeEnum,
    val fromDriveId: String?,
    val fromFolderId: String?,
    val targetDriveId: String? = null,
    val targetFolderId: String? = "root",
    val pageTitle: String? = null,
    val typeBlackList: Array<String> = emptyArray(),
    val typeWhiteList: Array<String> = emptyArray(),
    val checkShared: Boolean? = false,
    val maxSelectMaxLimit: Int? = null,
    val canCreate: Boolean = true, // 是否可以创建文件夹
    val isSupportToSafeBox: Boolean = true,
    val isSupportToAlbum: Boolean = false,
    val isSupportToBackup: Boolean = true,
    val cloudFilePickerListener: CloudFilePickerListener? = null,
    val cloudFolderSelectListener: CloudFolderSelectListener? = null
)
