/*
 * Holds an optional source name, left null when constructed without arguments.
 */
package com.mivano.databox.photos.event.album.fileimages

class FileImagesRefreshActionEvent {
    /** 资源来源 **/
    val sourceName : String?

    constructor(sourceName : String? = null){
        this.sourceName = sourceName
    }
}
