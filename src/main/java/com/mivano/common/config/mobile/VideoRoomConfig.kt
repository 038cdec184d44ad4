/*
 * Plain Gson-mapped fields; their JSON keys match the property names, since none are renamed.
 */
package com.mivano.common.config.mobile

import java.io.Serializable

class VideoRoomConfig : Serializable {

    var title: String? = null
    var subTitle: String? = null
    var actionText: String? = null
    var url: String? = null
}
