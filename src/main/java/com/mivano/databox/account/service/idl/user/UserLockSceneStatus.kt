/*
 * Maps JSON keys "scene" and "value"; a missing key leaves its property null.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField

class UserLockSceneStatus {
    @JSONField(name = "scene")
    var scene: String? = null

    @JSONField(name = "value")
    var value: Boolean? = null
}
