/*
 * Mutable, serializable holder for an optional key and name, both null until set.
 */
package com.mivano.databox.filepages.service.idl

import org.jetbrains.annotations.Nullable
import java.io.Serializable

class Filter : Serializable {
    @Nullable
    var key: String? = null


    @Nullable
    var name: String? = null
}
