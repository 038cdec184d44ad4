package com.mivano.databox.versionupdate.service.idl

import java.io.Serializable

/**
 * 最新版本查询请求
 *
 */
class VersionRequest(var version: String, val platform: String = "android"): Serializable {
}
