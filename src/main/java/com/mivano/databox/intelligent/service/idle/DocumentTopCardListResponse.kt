/*
 * Top-level reply for the card request, pairing a success flag with the card wrapper.
 */
package com.mivano.databox.intelligent.service.idle

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DocumentTopCardListResponse : Serializable {

    @JSONField(name = "result")
    var result: DocumentTopCardItems? = null

    @JSONField(name = "success")
    var success: Boolean? = null
}
