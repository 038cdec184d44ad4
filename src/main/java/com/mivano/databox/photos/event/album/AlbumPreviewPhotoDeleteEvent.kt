/*
 * Event wrapping a reassignable list of file metadata; the custom accessors only read and write
 * the backing field.
 */
package com.mivano.databox.photos.event.album

import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta

class AlbumPreviewPhotoDeleteEvent(metaList: List<FileObjectMeta>) {
    var metaList = metaList
        set(value) {field = value}
        get() {return field}
}
