/*
 * Gson body holding a mutable scene, initially "default" and nullable.
 */
package com.mivano.databox.filepages.service.idl

import com.google.gson.annotations.SerializedName

data class BottleFishRequest(
   @SerializedName("scene")
    var scene: String? = "default"
)
