/*
 * Holds a userId, several drive ID strings and a login flag, with a readable string form.
 */
package com.mivano.databox.exchanger.idl

import kotlin.ReplaceWith

/**
 * migratedDriveIdList defaults to backupDriveId then resourceDriveId; isLogin alone stays mutable
 * and starts false.
 */
class UserProfile(
    val userId: String,
    @Deprecated("Use backupDriveId or resourceDriveId instead", ReplaceWith("backupDriveId or resourceDriveId"))
    val defaultDriveId: String,
    val backupDriveId: String,
    val resourceDriveId: String,
    val migratedDriveIdList: List<String> = listOf(backupDriveId, resourceDriveId),
    var isLogin: Boolean = false
) {
    /**
     * Prints all six properties, including the deprecated defaultDriveId.
     */
    override fun toString(): String {
        return "UserProfile(userId='$userId', defaultDriveId='$defaultDriveId', backupDriveId='$backupDriveId', " +
            "resourceDriveId='$resourceDriveId', migratedDriveIdList=$migratedDriveIdList, isLogin=$isLogin)"
    }
}
