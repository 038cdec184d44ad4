/*
 * Holds shared constants: the drive ID marker given to local file objects, and root paths built
 * from external storage.
 */
package com.mivano.databox.localfilepages

import android.os.Environment

object LocalFileConst {

    const val LOCAL_FILE_DRIVE_ID = "localFileDriveId"

    /**
     * 手机根路径
     */
    val phoneRootFilePath = Environment.getExternalStorageDirectory().absolutePath

    /**
     * Adrive根路径
     */
    val adriveRootFilePath = Environment.getExternalStorageDirectory().absolutePath + "/AliYunPan"

}
