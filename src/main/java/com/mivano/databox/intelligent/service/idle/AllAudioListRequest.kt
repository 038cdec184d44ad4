package com.mivano.databox.intelligent.service.idle

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import java.io.Serializable

/**
 * 全部音频列表请求参数（必填）
 */

class AllAudioListRequest(
    @JSONField(name = "marker")
    var marker: String? = null,//排序标志（选填）
    @JSONField(name = "limit")
    var limit: Int? = null,//每次返回的条目数（选填）
    @JSONField(name = "drive_id_list")
    var driveIdList: List<String> = AccountModuleApi.getInstance().migratedDriveIdList()//个人空间和企业空间，个人空间只有一个（必填）
) : Serializable {
}
