/*
 * Maps one app entry to and from JSON through fastjson, with its mini-app details nested in a
 * MiniAppInfo.
 */
package com.mivano.databox.mine.service.idl.appList

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
data class AppInfoModel(
    @JSONField(name = "appId") var appId: String? = null,
    @JSONField(name = "miniAppId") var miniAppId: String? = null,
    @JSONField(name = "miniAppInfo") var miniAppInfo: MiniAppInfo? = null,
    @JSONField(name = "name") var name: String? = null,
    @JSONField(name = "logo") var logo: String? = null,
    @JSONField(name = "actionType") var actionType: String? = null,
    @JSONField(name = "action") var action: String? = null,
    @JSONField(name = "actionId") var actionId: String? = null,
) : Serializable
