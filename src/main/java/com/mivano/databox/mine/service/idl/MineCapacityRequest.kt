/*
 * Serializable request carrying one optional flag for a capacity query.
 */
package com.mivano.databox.mine.service.idl

import java.io.Serializable

class MineCapacityRequest (
    val includeHiddenBenefit: Boolean? = null
): Serializable
