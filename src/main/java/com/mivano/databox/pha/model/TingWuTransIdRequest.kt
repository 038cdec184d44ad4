/*
 * Carries four non-null identifiers, driveId, fileId, transId and tingWuUid, which fastjson writes
 * under those same key names.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class TingWuTransIdRequest(
    @JSONField(name = "driveId") var driveId: String,
    @JSONField(name = "fileId") var fileId: String,
    @JSONField(name = "transId") var transId: String,
    @JSONField(name = "tingWuUid") var tingWuUid: String
) : Serializable
