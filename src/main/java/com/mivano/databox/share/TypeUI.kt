/*
 * Bundles a share Type with its label, icon and background resource IDs, and is Serializable.
 */
package com.mivano.databox.share

import java.io.Serializable

data class TypeUI(val nameRes: Int, val iconRes: Int, val backgroundRes: Int, val type: Type) : Serializable
