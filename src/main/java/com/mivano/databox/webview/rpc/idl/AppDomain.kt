/*
 * Holds four optional string lists that fastjson maps to and from snake_case JSON keys, each left
 * null when absent.
 */
package com.mivano.databox.webview.rpc.idl

import com.alibaba.fastjson.annotation.JSONField

class AppDomain {
    @JSONField(name = "cors")
    var cors: List<String>? = null
    @JSONField(name = "android_download_hosts")
    var androidDownloadHosts: List<String>? = null
    @JSONField(name = "wake_up_schemas")
    var wakeUpSchemas: List<String>? = null
    @JSONField(name = "qr_white_list")
    var qrWhiteList: List<String>? = null
}
