/*
 * Serializable wrapper whose list of FeatureItem entries may be null as well as empty.
 */
package com.mivano.databox.filepages.service.idl

import org.jetbrains.annotations.Nullable
import java.io.Serializable

data class FileToolbarResponse(
    @Nullable val items: List<FeatureItem>?,
):Serializable
