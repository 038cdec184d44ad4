/*
 * An immutable, Java-serializable pair of an update time and a version name.
 */
package com.mivano.databox.welfare.model

import java.io.Serializable

data class StarModel(
    val lastUpdate: Long,
    val versionName: String
) : Serializable
