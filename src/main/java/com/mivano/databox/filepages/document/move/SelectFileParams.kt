package com.mivano.databox.filepages.document.move

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.move.CloudFilePickerListener

/**
 * What DocumentMoveActivity is launched with: setIntent turns each field into its intent extra.
 * The folder defaults to unset (the presenter then closes), the mode to unset (a folder picker),
 * no type lists, no limit, and folders may be created.
 */
class SelectFileParams(
    var toDriveId: String? = null,
    var originDriveId: String? = null,
    var folderId: String? = null,
    var selectMode: String? = null,
    var fileName: String? = null,
    var fileThumb: String? = null,
    var fileThumbResId: Int = 0,
    var typeWhiteList: Array<String> = emptyArray(),
    var typeBlackList: Array<String> = emptyArray(),
    var maxSelectMaxLimit: Int? = null,
    var selectedFileIdList: ArrayList<String>? = null,
    var selectedFileList: ArrayList<DocumentItem>? = null,
    var checkShared: Boolean = false,
    var canCreate: Boolean = true,
    var cloudFilePickerListener: CloudFilePickerListener? = null
)
