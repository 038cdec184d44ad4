package com.mivano.pantransfer.rpc.idl.model.backup

import java.io.Serializable

/**
 * 更新备份状态信息请求参数
 */
class UpdateBackedUpFileListRequest(
    var utdid: String? = null,
    var file_infos: List<UpdateBackedUpFileRequest> = listOf()
) : Serializable
