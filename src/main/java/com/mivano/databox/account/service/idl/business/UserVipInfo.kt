/*
 * Serializable fastjson model grouping a user's icon and identity strings with a list of
 * VipInfoItem entries.
 */
package com.mivano.databox.account.service.idl.business

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UserVipInfo : Serializable {
    @JSONField(name = "icon")
    var icon: String? = null
    @JSONField(name = "identity")
    var identity: String? = null

    /**
     * Stays null when the JSON has no list, so callers must check it before iterating.
     */
    @JSONField(name = "vipList")
    var vipList: List<VipInfoItem>? = null

}
