package com.mivano.databox.home.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

//C2S

data class AppRecentRequest(
    @JSONField(name = "limit") val limit:Int?,
    @JSONField(name = "min_count") val minCount:Int?=null
)
