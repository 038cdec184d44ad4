/*
 * Holds storage usage figures; fastjson binds the used and total sizes to snake_case JSON keys.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class PersonalSpaceInfo : Serializable {

    @JSONField(name = "used_size")
    var usedSize = 0L

    @JSONField(name = "total_size")
    var totalSize = 0L

    /**
     * 到期空间容量大小
     */
    var expiringCapacity = 0L

    /**
     * 空间是否高于80%
     */
    fun isMoreThan80Percent(): Boolean {
        // Integer division truncates first: a total of 105 gives 80, so 80 used already counts. A
        // zero total never does.
        return totalSize / 10 * 8 <= usedSize && totalSize > 0
    }
}
