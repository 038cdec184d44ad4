/*
 * Gson-mapped home activity settings: snake_case JSON keys map to start and end times as Long, and
 * to background and logo URLs.
 */
package com.mivano.common.config.mobile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HomeActivityConfig : Serializable {

    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("end_time")
    var endTime: Long? = null

    @SerializedName("background_url")
    var backgroundUrl: String? = null

    @SerializedName("logo_url")
    var logoUrl: String? = null
}
