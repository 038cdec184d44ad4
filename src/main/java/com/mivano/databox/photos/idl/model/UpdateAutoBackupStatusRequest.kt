/*
 * Immutable, serializable report of auto-backup state with device and album counts; only
 * autoBackupStatus and utdid carry explicit JSON names, while the other parameters keep their
 * Kotlin names.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UpdateAutoBackupStatusRequest(@param:JSONField(name = "autoBackupStatus") val autoBackupStatus: Boolean,
                                    @param:JSONField(name = "utdid") val utdid: String?, val brand: String?, val systemVersion: String?, val useSize: Long?,
                                    val totalSize: Long?, val albumFile: Int?, val albumAccessAuthority: Boolean?, val albumBackupLeftFileTotal: Int?,
                                    val albumBackupLeftFileTotalSize: Long?) : Serializable
