/*
 * Gson-mapped, Java-serializable pair of nullable counts: the fish bottle limit and how many are
 * used.
 */
package com.mivano.databox.filepages.service.idl

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BottleInfo(
    @SerializedName("fishBottleLimit")
    val fishBottleLimit: Int? = null,
    @SerializedName("fishBottleUsed")
    val fishBottleUsed: Int? = null
) : Serializable
