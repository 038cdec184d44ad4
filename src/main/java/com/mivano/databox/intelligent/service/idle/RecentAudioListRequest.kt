package com.mivano.databox.intelligent.service.idle

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import java.io.Serializable

/**
 * 最近音频列表请求参数（必填）
 */

class RecentAudioListRequest(
    @JSONField(name = "drive_id_list")
    var driveIdList: List<String> = AccountModuleApi.getInstance().migratedDriveIdList() //个人空间和企业空间，个人空间只有一个（必填）
) : Serializable {
}
