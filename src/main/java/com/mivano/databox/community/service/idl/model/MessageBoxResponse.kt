/*
 * Reply for the message box that carries only a "cid" string, which is null until set.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * packageName: com.mivano.databox.community.service.idl.model
 * <b>ClassName</b>: MessageBoxResponse
 * <b>Function</b>: 消息盒子种子返回体
 *
 */
class MessageBoxResponse {
    @JSONField(name = "cid")
    var cid: String? = null
}
