package com.mivano.contacts.viewobject

/**
 * 联系人备份状态
 */
data class ContactBackupStatus(
    val progress: Int,
    val numChunks: Int,
    val totalCount: Int,
    val failed: Boolean = false,
    val throwable: Throwable? = null,
    val isFake: Boolean = false
)
