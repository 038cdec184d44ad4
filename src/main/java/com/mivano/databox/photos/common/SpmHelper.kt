package com.mivano.databox.photos.common

import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * A null receiver still yields both keys, with null values.
 */
fun ImageFacesItem?.buildExtras(): Map<String, String?> {
    return mapOf(
        "face_group_id" to this?.groupId,
        "face_name" to this?.groupName)
}
