/*
 * Appends query parameters to base links and defines two ready-made links; Java callers reach
 * these top-level members through the class RouteKt.
 */
@file:JvmName("RouteKt")

package com.mivano.databox.navigation.constants

import android.net.Uri
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

@Transient
private var surgeonFlag: ISurgeon? = null
fun String.schemeToPanRoute(map: Map<String, String>, isValueEncode: Boolean = false): String {
    val surgeonSender = surgeonFlag

    if (InstrumentAPI.support(surgeonSender, "1725687583")) { return surgeonSender!!.`surgeon$dispatch`("1725687583", arrayOf<Any?>(this, map, isValueEncode)) as String }
    val scheme = this
    val builder = StringBuilder(scheme)
    if (!scheme.contains("?")) {
        builder.append("?")
    }
    map.entries.forEach { (k, v) ->
        if (builder.isNotEmpty() && !builder.endsWith("&") && !builder.endsWith("?")) {
            builder.append("&")
        }
        builder.append(k)
            .append("=")
            .append(
                if (isValueEncode) {
                    Uri.encode(v)
                } else v
            )
    }
    return builder.toString()
}

/**
 * The plain-call form some callers use, with values of any type written by toString().
 */
@JvmName("schemeToPanRouteOf")
fun schemeToPanRoute(scheme: String, map: Map<String, Any>, isValueEncode: Boolean = false): String =
    scheme.schemeToPanRoute(map.mapValues { it.value.toString() }, isValueEncode)

const val SCHEME_TINY_APP = "smartdrive://miniapp/openapp"

const val SCHEME_FOLDER_BROWSE = "smartdrive://folder/browse" // 文件列表
