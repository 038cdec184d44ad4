/*
 * Gathers shared string keys, type names, a root id, error strings and numeric limits as
 * compile-time constants, so other code refers to a single definition. Nothing is computed or
 * checked here.
 */
package com.mivano.databox.filecore

object FileConst {

    const val DEFAULT_NO_USE_REQUEST_CODE = 0

    const val FILE_CHOOSE_INTENT_KEY_RESULT_SELECTED_FOLDER_ID = "result_selected_folder_id"
    const val FILE_CHOOSE_INTENT_KEY_RESULT_SELECTED_FOLDER_DRIVE_ID = "result_selected_folder_drive_id"
    const val FILE_CHOOSE_INTENT_KEY_RESULT_SELECTED_FOLDER_NAME = "result_selected_folder_name"
    const val FILE_CHOOSE_INTENT_KEY_RESULT_MOVE_TYPE = "result_move_type"
    const val FILE_CHOOSE_INTENT_KEY_RESULT_SELECT_MODE_TYPE = "result_select_mode_type"
    const val FILE_CHOOSE_INTENT_KEY_RESULT_SELECTED_FILE_ID_LIST = "result_selected_file_id_list"
    const val FILE_CHOOSE_KEY_RESULT_SELECTED_SINGLE_FILE = "result_selected_single_file"
    const val LOCAL_FILE_CHOOSE_INTENT_KEY_RESULT_LIST = "local_file_result_list"
    const val LOCAL_FILE_CHOOSE_INTENT_KEY_IS_FROM_SYSTEM = "is_from_system"

    const val LOCAL_FILE_DRIVE_ID = "localFileDriveId"

    const val FILE_TYPE_FILE = "file"
    const val FILE_TYPE_FOLDER = "folder"
    const val ROOT_FILE_ID = "root"


    const val DOCUMENT_REQUEST_LIMIT = 100


    /**
     * The error code is the string "-1" and not a number, so callers must compare it as text.
     */
    const val ERROR_CODE = "-1"
    const val ERROR_UNKNOWN_REASON = "error"
    const val ERROR_NO_MORE_DATA = "no more data."

    // 默认排序时，单次查询最大的文件数量
    const val DEFAULT_SORT_FILE_NUM_MAX = 1000 //默认排序时，单次查询最大的文件数量上限

    //数据库在线排序条件下单次查询最大的文件数量
    const val DB_ONLINE_SORT_FILE_NUM_MAX = 100

}
