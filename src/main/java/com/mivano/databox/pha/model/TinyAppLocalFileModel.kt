/*
 * Serializable, immutable record of a local file's path, size and name.
 */
package com.mivano.databox.pha.model

import java.io.Serializable

class TinyAppLocalFileModel(
    val path: String,
    val size: Long,
    val name: String
): Serializable
