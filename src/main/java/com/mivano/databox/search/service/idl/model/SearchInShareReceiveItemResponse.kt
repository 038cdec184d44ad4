/*
 * Holds one file found by a search in received shares; fastjson maps each snake_case JSON key onto
 * its property through the @JSONField name.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * With every parameter defaulted, Kotlin also emits a no-argument constructor; each field stays
 * null until JSON or a caller sets it.
 */
class SearchInShareReceiveItemResponse constructor(

    @JSONField(name = "share_id")
    var shareId: String? = null,

    @JSONField(name = "file_id")
    var fileId: String? = null,

    @JSONField(name = "created_at")
    var createdAt: String? = null,

    @JSONField(name = "updated_at")
    var updatedAt: String? = null,

    @JSONField(name = "size")
    var size: Int? = null,

    @JSONField(name = "name")
    var name: String? = null,

    @JSONField(name = "content_hash")
    var contentHash: String? = null,

    @JSONField(name = "category")
    var category: String? = null,

    @JSONField(name = "type")
    var type: String? = null,

    @JSONField(name = "file_extension")
    var fileExtension: String? = null,

    @JSONField(name = "thumbnail")
    var thumbnail: String? = null
) : Serializable
