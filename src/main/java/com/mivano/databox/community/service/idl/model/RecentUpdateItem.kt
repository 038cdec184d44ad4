/*
 * Describes one entry of a recent-update list; fastjson maps snake_case keys such as drive_id and
 * id_path onto these nullable properties.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class RecentUpdateItem {
    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_id")
    var fileId: String? = null

    @JSONField(name = "id_path")
    var idPath: String? = null

    @JSONField(name = "name_path")
    var namePath: String? = null
}
