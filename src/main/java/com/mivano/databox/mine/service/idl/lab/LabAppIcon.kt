/*
 * Serializable description of one icon entry, covering its texts, thumbnail and codes as nullable
 * strings.
 */
package com.mivano.databox.mine.service.idl.lab

import java.io.Serializable

class LabAppIcon : Serializable {

    var code: String? = null
    var description: String? = null
    var labelCode: String? = null
    var labelText: String? = null
    var name: String? = null
    var thumbnail: String? = null
    var encryptLabelCode: String? = null
}
