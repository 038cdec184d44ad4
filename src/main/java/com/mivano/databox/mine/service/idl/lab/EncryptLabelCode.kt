/*
 * Serializable holder of four nullable string values, all unset until assigned.
 */
package com.mivano.databox.mine.service.idl.lab

import java.io.Serializable

class EncryptLabelCode : Serializable {
    var uid: String? = null
    var code: String? = null
    var labelCode: String? = null
    var reqId: String? = null

}
