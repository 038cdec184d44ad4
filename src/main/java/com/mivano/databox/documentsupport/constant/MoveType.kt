/*
 * Lists the move and copy variants, such as same drive, cross drive, and moves between backup and
 * resource, each paired with a string type equal to its constant name in lowercase.
 */
package com.mivano.databox.documentsupport.constant

enum class MoveType(val type: String) {
    FROM_EXTERNAL("from_external"),
    NORMAL_MOVE("normal_move"),
    SAME_DRIVE_MOVE("same_drive_move"),
    DIFFERENT_DRIVE_MOVE("different_drive_move"),
    CROSS_DRIVE_DIRECT_MOVE("cross_drive_direct_move"),
    CROSS_DRIVE_COPY("cross_drive_copy"),
    BACKUP_TO_RESOURCE_MOVE("backup_to_resource_move"),
    RESOURCE_TO_BACKUP_MOVE("resource_to_backup_move"),
    BACKUP_TO_RESOURCE_COPY_MOVE("backup_to_resource_copy_move"),
    RESOURCE_TO_BACKUP_COPY_MOVE("resource_to_backup_copy_move"),
    RESOURCE_TO_BACKUP_DIRECT_MOVE("resource_to_backup_direct_move")
}
