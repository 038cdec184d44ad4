/*
 * Request body naming the contact ids to delete, as JSON ids.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class DeleteContactListRequest{
    @JSONField(name = "ids")
    var ids:List<Long>? = null
}
