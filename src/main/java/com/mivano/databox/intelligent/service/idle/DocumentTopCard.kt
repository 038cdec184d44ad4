/*
 * One top card as the server sends it, with each field mapped from its JSON key by fastjson.
 */
package com.mivano.databox.intelligent.service.idle

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DocumentTopCard : Serializable {

    @JSONField(name = "description")
    var description: String? = null//描述
    /**
     * The day and dark colours come as separate hex strings, and nothing here picks between them.
     */
    @JSONField(name = "descriptionColor")
    var descriptionColor: String? = null//描述文字颜色，日间，格式为十六进制色值（例如：#fcc353）
    @JSONField(name = "descriptionDarkColor")
    var descriptionDarkColor: String? = null//描述文字颜色，暗黑，格式为十六进制色值（例如：#fcc353）
    @JSONField(name = "icon")
    var icon: String? = null//图标
    @JSONField(name = "id")
    var id: String? = null//卡片ID
    @JSONField(name = "title")
    var title: String? = null//标题
    @JSONField(name = "titleColor")
    var titleColor: String? = null//标题颜色，日间，格式为十六进制色值（例如：#fcc353）
    @JSONField(name = "titleDarkColor")
    var titleDarkColor: String? = null//标题颜色，暗黑，格式为十六进制色值（例如：#fcc353）
    /**
     * Every field is nullable, so keys missing from the JSON stay null and need a check before
     * use.
     */
    @JSONField(name = "url")
    var url: String? = null//跳转地址
}
