/*
 * Request parsed with fastjson, with each field mapped to the JSON key of the same name. Absent
 * keys leave album backup on, the QQ and WeChat flags off, and `from` empty.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class AlbumBackupSettingRequest {

    @JSONField(name = "isNavToAlbumSelectPage")
    var isNavToAlbumSelectPage = false

    /** qq备份基地是否开启备份 */
    @JSONField(name = "isQQBackupEnabled")
    var isQQBackupEnabled = false

    /** 微信基地是否开启备份 */
    @JSONField(name = "isWechatBackupEnabled")
    var isWechatBackupEnabled = false

    @JSONField(name = "isAlbumBackupEnabled")
    var isAlbumBackupEnabled = true

    /**
     * 从哪里来
     */
    @JSONField(name = "from")
    var from = ""
}
