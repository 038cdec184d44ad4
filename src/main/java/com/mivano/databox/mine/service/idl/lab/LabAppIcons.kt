/*
 * Serializable wrapper holding a nullable list of LabAppIcon entries.
 */
package com.mivano.databox.mine.service.idl.lab

import java.io.Serializable

class LabAppIcons : Serializable {
    var items: List<LabAppIcon>? = null
}
