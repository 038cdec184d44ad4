/*
 * Gson-mapped, Serializable holder for the client section of the cached config; every field is
 * nullable and stays null when its JSON key is absent.
 */
package com.mivano.common.config.mobile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ClientConfig : Serializable {

    @SerializedName("home_activity")
    var homeActivityConfig: HomeActivityConfig? = null

    @SerializedName("videoSetting")
    var videoSetting: VideoSetting? = null

    @SerializedName("videoRoom")
    var videoRoomConfig: VideoRoomConfig? = null

    @SerializedName("deviceRoomUrl")
    var deviceRoomUrl: String? = null
}
