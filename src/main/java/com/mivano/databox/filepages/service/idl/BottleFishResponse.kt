/*
 * Gson-mapped, Java-serializable response carrying a bottle's numeric id, share id and name; each
 * field is nullable and defaults to null.
 */
package com.mivano.databox.filepages.service.idl

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BottleFishResponse(
    @SerializedName("bottleId")
    val bottleId: Long? = null,
    @SerializedName("shareId")
    val shareId: String? = null,
    @SerializedName("bottleName")
    val bottleName: String? = null
) : Serializable
