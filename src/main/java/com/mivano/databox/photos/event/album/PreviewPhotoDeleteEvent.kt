/*
 * Event wrapping a reassignable list of document items; the accessors only store and return it.
 */
package com.mivano.databox.photos.event.album

import com.mivano.databox.documentsupport.documentItem.DocumentItem

class PreviewPhotoDeleteEvent(data: List<DocumentItem>) {
    var data = data
        set(value) {field = value}
        get() {return field}
}
