package com.mivano.databox.versionupdate.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 应用版本更新 dto
 *
 */
public class AppVersionUpdate : Serializable {
    /**
     * 是否自动弹窗
     */
    @JSONField(name = "autoPopupEnabled")
    public var autoPopupEnabled: Boolean? = null

    /**
     * 版本更新描述
     */
    @JSONField(name = "content")
    public var content: String? = null

    /**
     * 应用封面
     */
    @JSONField(name = "coverUrl")
    public var coverUrl: String? = null

    /**
     * 是否强制更新-是：true，否：false
     */
    @JSONField(name = "isForceUpdate")
    public var isForceUpdate: Boolean? = null

    /**
     * 平台
     */
    @JSONField(name = "platform")
    public var platform: String? = null

    /**
     * 发布时间
     */
    @JSONField(name = "timestamp")
    public var timestamp: String? = null

    /**
     * 标题
     */
    @JSONField(name = "title")
    public var title: String? = null

    /**
     * 应用下载地址
     */
    @JSONField(name = "url")
    public var url: String? = null

    /**
     * 应用具体版本号
     */
    @JSONField(name = "version")
    public var version: String? = null
}
