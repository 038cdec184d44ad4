/*
 * Request body for adding contacts, sent as a JSON items list.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class AddContactListRequest{
    @JSONField(name = "items")
    var items: List<ContactContent>? = null
}
