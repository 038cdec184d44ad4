/*
 * Holds a required, non-null source name set once at construction and never changed afterward.
 */
package com.mivano.databox.photos.event.album.fileimages

/**
 * @Desc: 文件夹显示隐藏状态改变事件
 */
class FolderShowHideActionEvent {

    /** 资源来源 **/
    val sourceName : String

    constructor(sourceName : String) {
        this.sourceName = sourceName
    }

}
