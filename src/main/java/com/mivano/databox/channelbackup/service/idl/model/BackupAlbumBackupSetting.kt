/*
 * Holds album backup state as a Serializable value object, with nullable flags defaulting to false
 * and counts to zero.
 */
package com.mivano.databox.channelbackup.service.idl.model

import java.io.Serializable

class BackupAlbumBackupSetting : Serializable {
    //是否有权限
    var accessAuthority: Boolean? = false

    //剩余备份的文件数量
    var leftFileTotal: Int = 0

    //剩余文件总大小
    var leftFileTotalSize: Long = 0

    //相册备份是否开启
    var autoStatus: Boolean? = false

    //相册上次备份时间
    var backupTimeLast: Long? = 0


}
