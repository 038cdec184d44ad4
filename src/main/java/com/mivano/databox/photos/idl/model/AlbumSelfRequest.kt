/*
 * Wraps only an album id as a serializable request body and is declared open for subclasses.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

open class AlbumSelfRequest(
        @JSONField(name = "album_id")
        var albumId: String?
) : Serializable
