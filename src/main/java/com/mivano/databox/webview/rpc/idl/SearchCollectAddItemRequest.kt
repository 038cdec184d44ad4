/*
 * Pairs a url and a title under those JSON keys; either may be null.
 */
package com.mivano.databox.webview.rpc.idl

import com.alibaba.fastjson.annotation.JSONField

class SearchCollectAddItemRequest(
    @JSONField(name = "url")
    var url: String? = null,
    @JSONField(name = "title")
    var title: String? = null)
