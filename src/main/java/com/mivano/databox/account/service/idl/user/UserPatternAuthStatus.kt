/*
 * Maps camelCase JSON keys "needConfirmClose" and "value" to nullable flags that stay null when
 * absent.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField

class UserPatternAuthStatus {
    @JSONField(name = "needConfirmClose")
    var needConfirmClose: Boolean? = null

    @JSONField(name = "value")
    var value: Boolean? = null
}
