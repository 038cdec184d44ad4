/*
 * Gson-mapped video flags; subtitleSimilarityQuota reads the key subtitle_auto_search, so the JSON
 * key, not the property name, decides what is parsed.
 */
package com.mivano.common.config.mobile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VideoSetting : Serializable {
    @SerializedName("use_youku_pip")
    var useYoukuPip: Boolean? = null

    @SerializedName("support_ting_wu")
    var supportTingWu: Boolean? = null

    @SerializedName("subtitle_auto_search")
    var subtitleSimilarityQuota: Float? = null
}
