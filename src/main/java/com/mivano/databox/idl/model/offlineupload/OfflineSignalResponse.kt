/*
 * JSON response carrying one nullable boolean result, which stays null when the key is absent.
 */
package com.mivano.databox.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class OfflineSignalResponse : Serializable {

    @JSONField(name = "result")
    var result: Boolean? = null

}
