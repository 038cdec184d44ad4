/*
 * Immutable, serializable value of four optional strings; any of them may be null.
 */
package com.mivano.databox.filepages.service.idl

import org.jetbrains.annotations.Nullable
import java.io.Serializable

data class FeatureItem(
    @Nullable val code: String?,

    @Nullable val icon: String?,
    @Nullable val name: String?,
    @Nullable val action: String?,
) : Serializable
