/*
 * Binds the JSON keys targetversion and url to nullable strings through fastjson.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

class Dynamicdeploy {
    @JSONField(name = "targetversion")
    var targetversion: String? = null

    @JSONField(name = "url")
    var url: String? = null
}
