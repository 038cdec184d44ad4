/*
 * Request body for extracting an archive. It names the source by domain, drive and file id, and
 * can add a list of entries to extract and a password. The destination is given as a target drive
 * plus a folder id or path, and each field goes under the snake_case key in its @JSONField.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * 解压缩请求参数
 */
class UncompressRequest {
    /**
     * 域ID
     */
    @JSONField(name = "domain_id")
    var domainId: String? = null

    /**
     * 要解压的文件所属云盘ID
     */
    @JSONField(name = "drive_id")
    var driveId: String? = null

    /**
     * 要解压的文件ID
     */
    @JSONField(name = "file_id")
    var fileId: String? = null
    /**
     * 要解压文件列表
     */
    @JSONField(name = "file_list")
    var fileList: List<String>? = null

    /**
     * 解压缩包密码
     */
    @JSONField(name = "password")
    var password: String? = null

    /**
     * 存放解压后文件的目标云盘ID
     */
    @JSONField(name = "target_drive_id")
    var targetDriveId: String? = null

    /**
     * 存放解压后文件的目标文件夹ID
     */
    @JSONField(name = "target_file_id")
    var targetFileId: String? = null

    /**
     * 存放解压后文件的目标文件夹路径
     */
    @JSONField(name = "target_path")
    var targetPath: String? = null
    /**
     * Archive type, sent under the key archive_type even though the property is named type.
     */
    @JSONField(name = "archive_type")
    var type: String? = null
}
