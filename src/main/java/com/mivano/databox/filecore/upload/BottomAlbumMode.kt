package com.mivano.databox.filecore.upload

/**
 * Picking mode: multiple with upload, multiple only, or single selection.
 */
public enum class BottomAlbumMode {
    MULTI_PICK_UPLOAD,//多选上传
    MULTI_PICK,//多选
    SINGLE_PICK//单选
}
