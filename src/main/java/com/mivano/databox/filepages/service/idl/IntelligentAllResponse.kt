/*
 * Serializable holder for a mutable, nullable list of IntelligentItem values that starts out null.
 */
package com.mivano.databox.filepages.service.idl

import org.jetbrains.annotations.Nullable
import java.io.Serializable

class IntelligentAllResponse : Serializable {
    @Nullable
    var myCards: List<IntelligentItem>? = null
}
