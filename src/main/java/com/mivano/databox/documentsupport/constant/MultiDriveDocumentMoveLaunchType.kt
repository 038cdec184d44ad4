/*
 * Lists the launch kinds for a multi-drive document move, each with a string type.
 */
package com.mivano.databox.documentsupport.constant

enum class MultiDriveDocumentMoveLaunchType(val type: String) {
    SHARE_RECEIVE("share_receive"),
    UPLOAD("upload"),

    FILE_MOVE("file_move"),
    /**
     * This type is "folder_select" and does not include the listener part of the name.
     */
    FOLDER_SELECT_WITH_LISTENER("folder_select")
}
