/*
 * Serializable request body holding one optional user_id, open so other requests can inherit it.
 */
package com.mivano.databox.receive.subscription.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

open class OneUserRequest(@JSONField(name = "user_id") var userId: String? = null
) : Serializable {
}
