/*
 * Holds an appId, key and value that fastjson reads from JSON, and each field stays null when its
 * key is absent.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class StorageRequest {

    /**
     * appid
     */
    @JSONField(name = "appId")
    var appId: String? = null

    /**
     * key
     */
    @JSONField(name = "key")
    var key: String? = null

    /**
     * value
     */
    @JSONField(name = "value")
    var value: String? = null
}
