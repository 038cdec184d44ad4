/*
 * Holds a mini-app's id and page, read by fastjson under the named keys.
 */
package com.mivano.databox.mine.service.idl.appList

import com.alibaba.fastjson.annotation.JSONField

data class MiniAppInfo(
    @JSONField(name = "appId") var appId: String? = null,
    @JSONField(name = "page") var page: String? = null,
)
