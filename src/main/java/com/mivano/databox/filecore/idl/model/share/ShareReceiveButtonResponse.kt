/*
 * Button text fields for a share receive view, read from the text and select_all_text keys.
 */
package com.mivano.databox.filecore.idl.model.share

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ShareReceiveButtonResponse : Serializable {
    @JSONField(name = "text")
    var text: String? = null
    @JSONField(name = "select_all_text")
    var selectAllText: String? = null
}
