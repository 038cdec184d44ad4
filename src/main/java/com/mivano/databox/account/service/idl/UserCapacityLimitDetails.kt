/*
 * Records whether a user's consumption and download are limited, and which scenes carry limits, as
 * fastjson reads them from snake_case keys.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 超限状态模型
 */
class UserCapacityLimitDetails : Serializable {

        //是否被限制
        @JSONField(name = "limit_consume")
        var limitConsume: Boolean = false

        @JSONField(name = "limit_download")
        var limitDownload: Boolean = false
        @JSONField(name = "limit_scenes")
        var limitScenes: List<UserCapacityLimitScene>? = null

}
