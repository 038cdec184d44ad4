/*
 * Holds a user's cloud settings for fastjson binding: each @JSONField maps a snake_case JSON key
 * to a property. Absent keys leave properties null, except fileResume, which keeps its default of
 * true.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField

class UserCloudConfig {

    /**
     * An integer code rather than a flag, as is faceAiRecognitionStatus; any value is passed
     * through unchecked.
     */
    @JSONField(name = "auto_generate_memory")
    var autoGenerateMemory: Int? = null

    @JSONField(name = "auto_generate_photo_scene")
    var autoGeneratePhotoScene: Boolean? = null

    @JSONField(name = "enable_share_link_update_notify")
    var enableShareLinkUpdateNotify: Boolean? = null

    @JSONField(name = "face_ai_recognition_status")
    var faceAiRecognitionStatus: Int? = null

    @JSONField(name = "folder_cover_enable")
    var folderCoverEnable: Boolean? = null

    /**
     * Timestamps stay raw strings; no date parsing happens here.
     */
    @JSONField(name = "gmt_create")
    var gmtCreate: String? = null

    @JSONField(name = "gmt_modified")
    var gmtModified: String? = null

    @JSONField(name = "homepage_visibility")
    var homepageVisibility: Int? = null

    /**
     * A numeric record id, while userId is a String.
     */
    @JSONField(name = "id")
    var id: Int? = null

    @JSONField(name = "is_sfiia_entry_hidden")
    var isSfiiaEntryHidden: Boolean? = null

    @JSONField(name = "personal_recommendation")
    var personalRecommendation: Boolean? = null

    @JSONField(name = "user_id")
    var userId: String? = null

    /**
     * 文件恢复
     */
    @JSONField(name = "file_delete_protection")
    var fileResume: Boolean? = true
}
