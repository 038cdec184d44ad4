/*
 * Holds one search scene read through fastjson, which maps the snake_case JSON keys onto camelCase
 * fields; every field is nullable.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

data class SearchAppSceneModel(

    @JSONField(name = "description")
    val description: String?, // 场景介绍
    @JSONField(name = "icon_url")
    val iconUrl: String?, // 场景图标
    @JSONField(name = "smartdrive_url")
    val smartDriveUrl: String?,
    @JSONField(name = "title")
    val title: String?, // 场景标题
    @JSONField(name = "version")
    val version: Version? // 版本
)
