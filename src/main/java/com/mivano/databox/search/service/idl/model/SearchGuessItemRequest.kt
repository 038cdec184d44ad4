/*
 * Request carrying drive and trace ids under snake_case JSON keys; both default to null.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class SearchGuessItemRequest(
    @JSONField(name = "drive_id") var driveId: String? = null,
    @JSONField(name = "trace_id") var traceId: String? = null,
)
