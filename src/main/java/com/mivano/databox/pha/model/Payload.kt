/*
 * Holds optional page display settings that fastjson or Gson read from JSON under the same key
 * names. Each field stays null when its key is missing, so readers must treat null as unset.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Payload : Serializable {
    /**
     * 是否隐藏导航栏右侧的按钮，值为 true，将隐藏导航按钮
     */
    @JSONField(name = "hideNarBarRightButtons")
    @SerializedName("hideNarBarRightButtons")
    var hideNarBarRightButtons: Boolean? = null

    /**
     * 是否展示页面 loading UI
     */
    @JSONField(name = "enableLoading")
    @SerializedName("enableLoading")
    var enableLoading: Boolean? = null

    /**
     * 访问页面时展示的 loading UI，例如 Gif 文件的地址
     */
    @JSONField(name = "loadingUrl")
    @SerializedName("loadingUrl")
    var loadingUrl: String? = null
}
