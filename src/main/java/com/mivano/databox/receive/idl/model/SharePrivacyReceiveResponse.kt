/*
 * Holds a received privacy share as fastjson fills it: each @JSONField name is the JSON key read
 * into its nullable property, and the share's creator comes as a nested user object.
 */
package com.mivano.databox.receive.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class SharePrivacyReceiveResponse : Serializable {

    @JSONField(name = "creator")
    var creator: SharePrivacyReceiveUserResponse? = null


    @JSONField(name = "expiration")
    var expiration: String? = null

    @JSONField(name = "name")
    var name: String? = null

    @JSONField(name = "preview_file_list")
    var previewFileList: List<FileModel>? = null

    @JSONField(name = "share_id")
    var shareId: String? = null

    class SharePrivacyReceiveUserResponse : Serializable {
        @JSONField(name = "avatar")
        var avatar: String? = null

        /**
         * User keys are camelCase, unlike the outer snake_case keys, so these names must match
         * that spelling exactly.
         */
        @JSONField(name = "displayName")
        var displayName: String? = null

        @JSONField(name = "identity")
        var identity: String? = null

        @JSONField(name = "userId")
        var userId: String? = null

    }


}
