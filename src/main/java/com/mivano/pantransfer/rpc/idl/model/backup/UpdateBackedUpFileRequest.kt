package com.mivano.pantransfer.rpc.idl.model.backup

import java.io.Serializable

/**
 * 更新备份状态信息请求参数
 */
class UpdateBackedUpFileRequest(
    val path: String = "",
    val name: String = ""
) : Serializable
