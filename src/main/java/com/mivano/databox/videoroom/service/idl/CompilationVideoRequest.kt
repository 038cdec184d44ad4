/*
 * Request for listing the videos of one compilation, adding its name, id, sub-category and ranking
 * to the shared paging and filter fields.
 */
package com.mivano.databox.videoroom.service.idl

import com.alibaba.fastjson.annotation.JSONField

class CompilationVideoRequest(
    @JSONField(name = "name") var compilationName:String? = null,
    @JSONField(name = "compilation_id") var compilationId: String? = null,
    @JSONField(name = "sub_category") var subCategory: String? = null,
    @JSONField(name = "ranking_id") var rankingId: Long? = null
) : VideoRequest()
