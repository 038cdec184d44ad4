/*
 * Names the batch move and copy kinds, each carrying its own name in lowercase as its string type.
 */
package com.mivano.databox.documentsupport.constant

enum class BaseMoveType(val type: String) {
    BATCH_MOVE("batch_move"),
    BATCH_COPY("batch_copy"),
    MOVE_IN_BACKUP_RESOURCE("move_in_backup_resource"),
    COPY_IN_BACKUP_RESOURCE("copy_in_backup_resource"),
    MOVE_TO_ALBUM("move_to_album"),
    COPY_TO_ALBUM("copy_to_album")
}
