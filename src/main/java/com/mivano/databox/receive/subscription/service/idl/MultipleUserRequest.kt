/*
 * Request body that adds a user_id_list to the inherited single user_id.
 */
package com.mivano.databox.receive.subscription.service.idl

import com.alibaba.fastjson.annotation.JSONField

class MultipleUserRequest(@JSONField(name = "user_id_list") var userIdList: List<String>? = null
) : OneUserRequest() {
}
